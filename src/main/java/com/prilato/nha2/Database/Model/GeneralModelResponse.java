package com.prilato.nha2.Database.Model;

/**
 * Reply of the OTP and scope calls: whether the server accepted the request, and its message.
 */
public class GeneralModelResponse {
    private boolean isSuccess;
    private String message;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }
}
