package app.api

import app.models.CurrentUser
import app.api.model.EmployeeMapper
import app.api.model.AuthProfileResponse
import app.api.model.LoginResponse
import app.api.model.VerificationRequest
import app.api.model.VerificationSentResponse
import app.api.model.VerificationTokenRequest as ModelVerificationTokenRequest
import app.api.model.RequestIdRequest as ModelRequestIdRequest
import app.api.model.MemberRuleGroupManagerSettingsViewModel as ModelMemberRuleGroupManagerSettingsViewModel
import auth.request.BusinessSignupRequest
import auth.request.CheckListState
import auth.request.InviteAcceptRequest
import auth.request.LoginRequest
import auth.request.LogEntryBaseModel
import auth.request.Location2
import auth.request.MemberRuleGroupManagerSettingsViewModel
import auth.request.PhoneRequest
import auth.request.RequestIdRequest
import auth.request.VerificationTokenRequest
import auth.request.VerifyCodeRequest
import gj.c_2
import gj.v_2

/**
 * Request bodies come from auth.request and responses from app.api.model; aliased imports keep
 * same-named classes apart, e.g. loginMobile takes the auth.request VerificationTokenRequest while
 * mobileVerifyOtp returns the model one.
 */
interface AuthApi {
    @Xk.o_2("/request_otp")
    fun requestOtp(@Xk.a_2 request: LogEntryBaseModel): v_2<EmployeeMapper>

    @Xk.o_2("/resend_otp")
    fun resendOtp(@Xk.a_2 request: RequestIdRequest): v_2<VerificationSentResponse>

    @Xk.o_2("/reset_password")
    fun resetPassword(@Xk.a_2 request: LoginRequest): v_2<LoginResponse>

    @Xk.o_2("/login_mobile")
    fun loginMobile(@Xk.a_2 request: VerificationTokenRequest): v_2<ModelMemberRuleGroupManagerSettingsViewModel>

    @Xk.o_2("/mobile_verify_otp")
    fun mobileVerifyOtp(@Xk.a_2 request: VerifyCodeRequest): v_2<ModelVerificationTokenRequest>

    @Xk.o_2("/signup")
    fun signUp(@Xk.a_2 request: BusinessSignupRequest): v_2<AuthProfileResponse>

    @Xk.o_2("/initiate_auth")
    fun initiateAuth(@Xk.a_2 request: CheckListState): v_2<VerificationRequest>

    /**
     * The token is passed explicitly as the Authorization header, unlike ProfileApi.getProfile,
     * which takes no token parameter.
     */
    @Xk.f_2("/me")
    fun getProfile(@Xk.i_2("Authorization") authToken: String): v_2<CurrentUser>

    @Xk.o_2("/login_email")
    fun loginEmail(@Xk.a_2 request: MemberRuleGroupManagerSettingsViewModel): v_2<LoginResponse>

    @Xk.o_2("/complete_profile")
    fun completeProfile(@Xk.a_2 request: InviteAcceptRequest): v_2<LoginResponse>

    @Xk.o_2("/request_password_reset")
    fun requestPasswordReset(@Xk.a_2 request: Location2): c_2

    @Xk.o_2("/mobile_request_otp")
    fun mobileRequestOtp(@Xk.a_2 request: PhoneRequest): v_2<ModelRequestIdRequest>
}
