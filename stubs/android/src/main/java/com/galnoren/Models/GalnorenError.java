// Stand-in for the card-payment SDK's error com.galnoren.Models.GalnorenError (SDK not served here): the code and the
// message that a failed tokenization or authentication hands to the listener.
package com.galnoren.Models;

public class GalnorenError {
    private final String errorCode;
    private final String errorMessage;

    public GalnorenError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
