/* Stand-in for Fast Android Networking's ANError (not served by any registry): the error a request
   ends with, handed to ApiResponseCallback.onError by the stand-in RequestQueue. */
package com.androidnetworking.error;

/**
 * Why a network request failed: a transport failure, an HTTP error status or an answer that could
 * not be parsed. The reason is in getMessage().
 */
public class ANError extends Exception {

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
