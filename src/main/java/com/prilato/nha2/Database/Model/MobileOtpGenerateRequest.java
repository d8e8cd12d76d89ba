package com.prilato.nha2.Database.Model;

/**
 * Request of OTP generation and verification; otp is empty when a new OTP is asked for.
 */
public class MobileOtpGenerateRequest {
    private int hospid;
    private String mobile;
    private String email;
    private String otp;

    public void setHospid(int hospid) {
        this.hospid = hospid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
