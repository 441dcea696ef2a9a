package app.auth.storage

import app.access.AuthResult
import app.access.AuthSession
import app.access.AuthVerificationToken
import app.access.OtpCheck
import app.access.Outcome
import app.access.PendingProfile
import app.access.ProfileCheck
import app.access.SignUpDetails
import app.access.SignUpResult
import app.cache2.PhoneNumber
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Sign-in, sign-up and one-time-code calls of the auth API (AuthRepositoryImpl).
 */
interface AccountRepository {
    fun getPendingEmail(): String
    fun createProfile(pendingProfile: PendingProfile): Single<AuthSession>
    fun requestEmailAuth(email: String): Single<ProfileCheck>
    fun requestPhoneAuth(phoneNumber: PhoneNumber): Single<ProfileCheck>
    fun requestAuthByEmailAndPhone(email: String, phoneNumber: PhoneNumber): Single<ProfileCheck>
    fun checkEmail(email: String): Single<Outcome>
    fun checkPhone(phoneNumber: PhoneNumber): Single<OtpCheck>
    fun startPhoneAuth(phoneNumber: PhoneNumber): Single<Outcome>
    fun resendCode(currentCheck: OtpCheck): Single<OtpCheck>
    fun verifyCode(code: String, pendingCheck: OtpCheck): Single<AuthVerificationToken>
    fun signInWithToken(verificationToken: AuthVerificationToken): Single<AuthResult>
    fun signInWithEmail(email: String, password: String): Single<AuthSession>
    fun registerAccount(details: SignUpDetails): Single<SignUpResult>
    fun requestPasswordReset(email: String): Completable
    fun resetPassword(token: String, password: String): Single<AuthSession>
    fun fetchProfile(authToken: String): Single<AuthSession>
}
