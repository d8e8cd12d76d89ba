package com.prilato.nha2.Utilties;

/**
 * Reply of the declaration and section saves: the stored record's id, a message and the outcome.
 */
public class EntityResponse {
    private int id;
    private String message;
    private boolean isSuccess;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
