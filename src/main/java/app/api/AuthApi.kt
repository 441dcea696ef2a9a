/*
 * Declares the authentication endpoints as a Retrofit interface: each method posts a request body,
 * except the /me read, which sends an Authorization header, and returns an RxJava Single of the
 * parsed response, apart from the password-reset request, which returns a Completable. Request
 * types come from auth.request, while some response types share class names with them under
 * app.api.model and are imported under aliases to keep the two apart.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import app.models.CurrentUser
import app.api.model.AuthResponse
import app.api.model.AuthProfileResponse
import app.api.model.LoginResponse
import app.api.model.VerificationRequest
import app.api.model.VerificationSentResponse
import app.api.model.VerificationTokenRequest as ModelVerificationTokenRequest
import app.api.model.RequestIdRequest as ModelRequestIdRequest
import auth.request.BusinessSignupRequest
import auth.request.CheckRequest
import auth.request.EmailLoginRequest
import auth.request.EmailRequest
import auth.request.InviteAcceptRequest
import auth.request.LoginRequest
import auth.request.LogEntryBaseModel
import auth.request.PhoneRequest
import auth.request.RequestIdRequest
import auth.request.VerificationTokenRequest
import auth.request.VerifyCodeRequest
import io.reactivex.rxjava3.core.Completable as c_2
import io.reactivex.rxjava3.core.Single as v_2

interface AuthApi {
    @POST("/request_otp")
    fun requestOtp(@Body request: LogEntryBaseModel): v_2<VerificationRequest>

    @POST("/resend_otp")
    fun resendOtp(@Body request: RequestIdRequest): v_2<VerificationSentResponse>

    @POST("/reset_password")
    fun resetPassword(@Body request: LoginRequest): v_2<LoginResponse>

    @POST("/login_mobile")
    fun loginMobile(@Body request: VerificationTokenRequest): v_2<AuthResponse>

    /**
     * Returns the aliased app.api.model VerificationTokenRequest, not the auth.request class that
     * loginMobile takes.
     */
    @POST("/mobile_verify_otp")
    fun mobileVerifyOtp(@Body request: VerifyCodeRequest): v_2<ModelVerificationTokenRequest>

    @POST("/signup")
    fun signUp(@Body request: BusinessSignupRequest): v_2<AuthProfileResponse>

    @POST("/initiate_auth")
    fun initiateAuth(@Body request: CheckRequest): v_2<VerificationRequest>

    /**
     * The header value is sent exactly as passed, so any scheme prefix must already be in
     * authToken; ProfileApi's getProfile hits the same path without this parameter.
     */
    @GET("/me")
    fun getProfile(@Header("Authorization") authToken: String): v_2<CurrentUser>

    @POST("/login_email")
    fun loginEmail(@Body request: EmailLoginRequest): v_2<LoginResponse>

    @POST("/complete_profile")
    fun completeProfile(@Body request: InviteAcceptRequest): v_2<LoginResponse>

    @POST("/request_password_reset")
    fun requestPasswordReset(@Body request: EmailRequest): c_2

    @POST("/mobile_request_otp")
    fun mobileRequestOtp(@Body request: PhoneRequest): v_2<ModelRequestIdRequest>
}
