package com.prilato.nha2.Utilties;

/**
 * Reply of the declaration and section saves: the stored record's id, a message and the outcome.
 */
public class EntityResponse {
    private int id;
    private String message;
    private boolean isSuccess;

    public String getMessage() {
        return message;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }
}
