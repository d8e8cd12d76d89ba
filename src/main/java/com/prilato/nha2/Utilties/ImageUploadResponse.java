package com.prilato.nha2.Utilties;

/**
 * Reply of the image upload; message is the server path of the stored file.
 */
public class ImageUploadResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
