/*
 * Holder of the sign-in reply, filled from the server's JSON by field name; callers can set only
 * accessToken and hospital_id.
 */
package com.prilato.nha2.Utilties;

/**
 * Reply of the sign-in call: the token and the signed-in user's hospital, stage and contact.
 */
public class LoginResponse {
    private String message;
    private int stage_id;
    private String accessToken;
    private int hospital_id;
    private String version_name;
    private int userId;
    private String userName;
    private String mobile;

    public String getMessage() {
        return message;
    }

    public int getStage_id() {
        return stage_id;
    }

    /**
     * The server screens send the token saved as Access_token as "Bearer " followed by it.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getVersion_name() {
        return version_name;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }
}
