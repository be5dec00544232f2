/* Stand-in for the Facebook Audience Network SDK's AdError (not served by any registry): the code
   and message a failed Audience Network load reports to its listener. */
package com.facebook.ads;

/**
 * Why an Audience Network ad did not load.
 */
public class AdError {

    public static final int NO_FILL_ERROR_CODE = 1001;
    /** The error every stand-in load ends with: no ad to show. */
    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No Fill");

    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
