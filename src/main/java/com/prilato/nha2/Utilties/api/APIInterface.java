/*
 * A Retrofit service description: each method returns a Call, and nothing is sent until the caller
 * runs or enqueues it. Paths are resolved against the base URL of the Retrofit built in APIClient,
 * and replies reach callbacks on the main thread. Every JSON call takes Content-Type as a header
 * argument from the caller. The multipart upload does not, because Retrofit writes a multipart
 * Content-Type with its own boundary.
 */
package com.prilato.nha2.Utilties.api;

import com.prilato.nha2.Database.Model.GeneralModelResponse;
import com.prilato.nha2.Database.Model.MobileOtpGenerateRequest;
import com.prilato.nha2.Database.Model.Row;
import com.prilato.nha2.Database.Model.SaveIntigrityRequest;
import com.prilato.nha2.Database.Model.Sos.ApiSos.SosMainModel;
import com.prilato.nha2.Database.Model.SosModel;
import com.prilato.nha2.Utilties.EntityResponse;
import com.prilato.nha2.Utilties.GetJsonQuestionData;
import com.prilato.nha2.Utilties.ImageUploadResponse;
import com.prilato.nha2.Utilties.LoginRequest;
import com.prilato.nha2.Utilties.LoginResponse;
import com.prilato.nha2.Utilties.SectionQuestionResponse;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * The server's calls. The token goes in the Authorization header as "Bearer " + token.
 */
public interface APIInterface {

    /**
     * The only call that sends no Authorization header.
     */
    @POST("api/account/login")
    Call<LoginResponse> login(@Header("Content-Type") String contentType, @Body LoginRequest loginRequest);

    @GET("api/onsiteassessment/getAllocations")
    Call<List<Row>> getAllocations(@Header("Content-Type") String contentType, @Header("Authorization") String token);

    /**
     * The OTP generate call and the verify call take the same request type, so one object can
     * carry the mobile number to both.
     */
    @POST("api/otp/generate")
    Call<GeneralModelResponse> mobileOTPgenration(@Header("Content-Type") String contentType, @Header("Authorization") String token, @Body MobileOtpGenerateRequest request);

    @POST("api/otp/verify")
    Call<GeneralModelResponse> verifyMobileOtp(@Header("Content-Type") String contentType, @Header("Authorization") String token, @Body MobileOtpGenerateRequest request);

    @POST("api/onsiteassessment/saveIntegrity")
    Call<EntityResponse> saveIntigrity(@Header("Content-Type") String contentType, @Header("Authorization") String token, @Body SaveIntigrityRequest request);

    @GET
    Call<GetJsonQuestionData> getQuestionData(@Header("Content-Type") String contentType, @Header("Authorization") String token, @Url String url);

    @POST("api/onsiteassessment/saveOrUpdateAssessment")
    Call<EntityResponse> saveOrUpdateAssessment(@Header("Content-Type") String contentType, @Header("Authorization") String token, @Body SectionQuestionResponse request);

    /**
     * The file goes as a single part. The caller builds that part, including its name and media
     * type.
     */
    @Multipart
    @POST("api/upload")
    Call<ImageUploadResponse> Imageupload(@Header("Authorization") String token, @Part MultipartBody.Part file);

    /**
     * Like getQuestionData, the caller gives the full relative path here.
     */
    @GET
    Call<SosModel> getScopesForLoggedInUser(@Header("Content-Type") String contentType, @Header("Authorization") String token, @Url String url);

    @POST("api/onsiteassessment/saveSosData")
    Call<GeneralModelResponse> saveSosData(@Header("Content-Type") String contentType, @Header("Authorization") String token, @Body SosMainModel request);
}
