/* Stand-in for the AppLovin MAX SDK's MaxError (not served by any registry): the code and message a
   failed MAX load reports to its listener. */
package com.applovin.mediation;

/**
 * Why a MAX ad did not load.
 */
public class MaxError {

    /** MAX's code for "no ad to show" (MaxErrorCode.NO_FILL). */
    public static final int NO_FILL = 204;

    public final int code;
    public final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=" + message + "}";
    }
}
