/*
 * Holder of the four sign-in values; it has no getters, so they are read only when the object is
 * serialized as the request body.
 */
package com.prilato.nha2.Utilties;

/**
 * Body of the sign-in call.
 */
public class LoginRequest {
    private String userName;
    private String password;
    private String grant_type;
    private String refreshToken;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
