/*
 * Implements AccountRepository on top of AuthApi. Each method builds a request object from domain
 * values, makes one RxJava call and maps the reply through one of the mappers into a domain type.
 * The phone flow runs checkPhone, optionally resendCode, then verifyCode, whose token is passed to
 * signInWithToken. requestCheckByEmailOrMobile writes the companion field lastEmail and
 * getPendingEmail reads it, so the value comes from the latest checkEmail or startPhoneAuth on any
 * instance. signInWithToken and registerAccount turn certain API errors into domain errors before
 * mapping.
 */
package app.auth

import app.api.AuthApi
import app.auth.storage.AccountRepository
import app.access.OtpCheck
import app.access.PendingProfile
import app.access.ProfileCheck
import app.access.AuthSession
import app.access.AuthVerificationToken
import app.access.Outcome
import app.access.SignUpDetails
import app.access.SignUpResult
import app.access.AuthResult
import app.cache.DeviceIdPreference
import app.cache2.PhoneNumber
import app.core.error.isNotFound
import app.mapper.AuthMapper
import app.mapper.AuthSessionMapper
import app.mapper.ProfileMapper
import auth.request.BusinessSignupRequest
import auth.request.CheckRequest
import auth.request.EmailLoginRequest
import auth.request.EmailRequest
import auth.request.InviteAcceptRequest
import auth.request.LogEntryBaseModel
import auth.request.LoginRequest
import auth.request.PhoneRequest
import auth.request.RequestIdRequest
import auth.request.VerificationTokenRequest
import auth.request.VerifyCodeRequest
import com.elvotec.core.data.api.ApiErrorException
import com.elvotec.core.domain.model.DataUnavailableError
import com.elvotec.crew.account.domain.model.CredentialExistsException
import io.reactivex.rxjava3.core.Completable as c_2
import io.reactivex.rxjava3.core.Single as v_2

/**
 * Holds no per-instance state beyond its collaborators, and deviceIdPreference.value is read on
 * each createProfile call rather than at construction.
 */
class AuthRepositoryImpl(
  private val api: AuthApi,
  private val profileMapper: ProfileMapper,
  private val authInitResultMapper: AuthMapper,
  private val authResultMapper: AuthSessionMapper,
  private val deviceIdPreference: DeviceIdPreference,
) : AccountRepository {

  /**
   * Returns the email, or the mobile number after a phone check, or an empty string if no check
   * has run yet in this process.
   */
  override fun getPendingEmail(): String = lastEmail

  /**
   * The name joins first and last name with one space, so an empty last name still leaves a
   * trailing space, as in "Ann ".
   */
  override fun createProfile(pendingProfile: PendingProfile): v_2<AuthSession> =
    api.completeProfile(
      InviteAcceptRequest(
        invite_token = pendingProfile.token,
        name = with(pendingProfile.personalDetails) { "$firstName $lastName" },
        email = pendingProfile.personalDetails.email,
        mobile = pendingProfile.personalDetails.mobile,
        photo_url = pendingProfile.personalDetails.photoUrl,
        device_id = deviceIdPreference.value,
      ),
    ).map(authResultMapper::toSession)

  /**
   * requestEmailAuth, requestPhoneAuth and requestAuthByEmailAndPhone all go through requestOtp
   * and differ only in which of email and mobile they fill. None of them updates lastEmail.
   */
  override fun requestEmailAuth(email: String): v_2<ProfileCheck> =
    requestCheckForProfile(LogEntryBaseModel(email = email, mobile = null))

  override fun requestPhoneAuth(phoneNumber: PhoneNumber): v_2<ProfileCheck> =
    requestCheckForProfile(LogEntryBaseModel(email = null, mobile = phoneNumber.number))

  override fun requestAuthByEmailAndPhone(email: String, phoneNumber: PhoneNumber): v_2<ProfileCheck> =
    requestCheckForProfile(LogEntryBaseModel(email = email, mobile = phoneNumber.number))

  private fun requestCheckForProfile(request: LogEntryBaseModel): v_2<ProfileCheck> =
    api.requestOtp(request).map(authInitResultMapper::toInitAuthStep)

  /**
   * checkEmail and startPhoneAuth go through requestCheckByEmailOrMobile, so unlike checkPhone
   * they overwrite lastEmail.
   */
  override fun checkEmail(email: String): v_2<Outcome> =
    requestCheckByEmailOrMobile(request = CheckRequest(email = email, mobile = null))

  /**
   * The mapper gets the caller's PhoneNumber alongside the server reply, so building the OtpCheck
   * does not depend on the reply alone.
   */
  override fun checkPhone(phoneNumber: PhoneNumber): v_2<OtpCheck> =
    api.mobileRequestOtp(PhoneRequest(mobile = phoneNumber.number)).map { authInitResult ->
      authInitResultMapper.toPhoneAuthStep(
        phoneNumber = phoneNumber,
        data = authInitResult,
      )
    }

  override fun startPhoneAuth(phoneNumber: PhoneNumber): v_2<Outcome> =
    requestCheckByEmailOrMobile(request = CheckRequest(email = null, mobile = phoneNumber.number))

  private fun requestCheckByEmailOrMobile(request: CheckRequest): v_2<Outcome> {
    // Email wins over mobile: CheckRequest(email = null, mobile = "555") stores "555", and when
    // both are null it stores "".
    lastEmail = request.email ?: request.mobile ?: ""
    // For phone checks the mapper receives "" as the email, because orEmpty replaces the null.
    return api.initiateAuth(request).map { authInitResult -> authInitResultMapper.toAuthStep(email = request.email.orEmpty(), data = authInitResult) }
  }

  /**
   * sentTo keeps its old value when the reply has none, but requestId is always replaced. A later
   * verifyCode must therefore receive the returned OtpCheck, not the earlier one.
   */
  override fun resendCode(currentCheck: OtpCheck): v_2<OtpCheck> =
    api.resendOtp(RequestIdRequest(request_id = currentCheck.requestId)).map { otpSent ->
      currentCheck.copy(sentTo = otpSent.sent_to ?: currentCheck.sentTo, requestId = otpSent.request_id)
    }

  /**
   * The token keeps pendingCheck as verifiedCheck, tying it to the check it was issued for.
   */
  override fun verifyCode(code: String, pendingCheck: OtpCheck): v_2<AuthVerificationToken> =
    api.mobileVerifyOtp(VerifyCodeRequest(code = code, request_id = pendingCheck.requestId)).map {
      AuthVerificationToken(value = it.verification_token, verifiedCheck = pendingCheck)
    }

  /**
   * Error translation sits before map, so a failure thrown by toAuthResult itself is passed on
   * untranslated.
   */
  override fun signInWithToken(verificationToken: AuthVerificationToken): v_2<AuthResult> =
    api.loginMobile(VerificationTokenRequest(verification_token = verificationToken.value))
      .onErrorResumeNext { throwable: Throwable ->
        // Errors recognised by isNotFound are reported as DataUnavailableError
        val mapped = if (throwable.isNotFound) DataUnavailableError else throwable
        v_2.error(mapped)
      }
      .map(authResultMapper::toAuthResult)

  override fun signInWithEmail(email: String, password: String): v_2<AuthSession> =
    api.loginEmail(EmailLoginRequest(email, password)).map(authResultMapper::toSession)

  /**
   * Unlike the other session calls, this maps with toSessionWithCalendar, and it sends a
   * default-constructed UtmContext.
   */
  override fun registerAccount(details: SignUpDetails): v_2<SignUpResult> =
    api.signUp(
      BusinessSignupRequest(
        name = "${details.firstName} ${details.lastName}",
        email = details.email,
        mobile = details.mobile.number,
        password = details.password,
        business_name = details.businessName,
        num_of_employees = details.companySize.value,
        utm_context = BusinessSignupRequest.UtmContext(),
      ),
    )
      .onErrorResumeNext { throwable: Throwable ->
        // Credential conflict codes become typed exceptions carrying the submitted email and/or mobile
        val mapped = if (throwable is ApiErrorException) {
          // Only ApiErrorException is inspected. Any other error code, or any other throwable, is
          // passed on unchanged.
          when (throwable.errorCode) {
            400021 ->
              CredentialExistsException.EmailAndMobileExistsException(
                email = details.email,
                mobile = details.mobile,
              )
            400022 ->
              CredentialExistsException.EmailExistsException(email = details.email)
            400023 ->
              CredentialExistsException.MobileExistsException(mobile = details.mobile)
            else -> throwable
          }
        } else {
          throwable
        }
        v_2.error(mapped)
      }
      .map(authResultMapper::toSessionWithCalendar)

  /**
   * The Completable carries no value, and errors from the API call reach the subscriber unchanged.
   */
  override fun requestPasswordReset(email: String): c_2 = api.requestPasswordReset(EmailRequest(email))

  override fun resetPassword(token: String, password: String): v_2<AuthSession> =
    api.resetPassword(LoginRequest(token = token, password = password)).map(authResultMapper::toSession)

  /**
   * The caller passes the raw token. The "Bearer " prefix is added only for the header, and the
   * unprefixed token goes into the returned AuthSession.
   */
  override fun fetchProfile(authToken: String): v_2<AuthSession> =
    api.getProfile("Bearer $authToken")
      .map { profileResponse ->
        AuthSession(token = authToken, profile = profileMapper.toProfile(profileResponse))
      }

  companion object Companion {
    // Shared by all instances: the email or mobile of the last auth check
    private var lastEmail: String = ""
  }
}
