package app.auth.injection

import app.access.CredentialsCheck
import app.access.OtpCheck
import app.access.Outcome
import app.access.PendingProfile
import app.access.ProfileCheck
import app.access.SignUpResult
import app.nav.MainDestination
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import auth.AccountNotFoundScreen
import auth.AuthMode
import auth.CompleteProfileScreen
import auth.CredentialsScreen
import auth.LoginScreen
import auth.OtpVerificationScreen
import auth.ResetPasswordConfirmationScreen
import auth.ResetPasswordScreen
import auth.SignUpScreen
import auth.VerifyOtpAction

/**
 * The sign-in screens' navigator: from the landing screen through login, one-time codes, sign-up
 * and password reset, to the main screen once a session is stored.
 */
class AuthNavigator(private val navView: NavView) : NavigatorBase(), AuthLandingPresenter {

    override val navigator: NavView get() = navView

    // Landing: "Log in".
    override fun onRetry() = navigateTo(LoginScreen)

    // Landing: "Sign up".
    override fun onStart() = navigateTo(SignUpScreen)

    // The answer to the e-mail or phone entered: a password, or a one-time code sent.
    override fun showDialog(event: Outcome) = when (event) {
        is CredentialsCheck -> navigateTo(CredentialsScreen(event))
        is OtpCheck -> navigateTo(OtpVerificationScreen(AuthMode.Auth(event)))
        is ProfileCheck -> navigateTo(OtpVerificationScreen(AuthMode.VerifyProfile(OtpCheck(event.sentTo, event.requestId))))
        else -> navigateTo(AccountNotFoundScreen)
    }

    override fun showLogin(event: VerifyOtpAction) =
        navigateTo(OtpVerificationScreen(AuthMode.Verify(event.otpCheck)), event)

    // An invitation to accept: the profile is completed first.
    override fun showState(event: PendingProfile) = navigateTo(CompleteProfileScreen(event))

    // A session is stored: the main screen becomes the only screen.
    override fun loadData() = navigateToDestinations(MainDestination())

    override fun showTimeCard(event: SignUpResult) = loadData()

    // The code was right but no account matches.
    override fun onViewCreated() = navigateTo(AccountNotFoundScreen)

    // "Forgot password" for the e-mail entered.
    override fun showError(message: String) = navigateTo(ResetPasswordScreen(message))

    // The reset e-mail is sent.
    override fun onPause() = navigateTo(ResetPasswordConfirmationScreen)

    // Sign-up for an account that exists already: log in instead.
    override fun onDestroy() = navigateTo(LoginScreen)

    // A link of the sign-in screens (terms, privacy) opens outside the app.
    override fun showUrl(url: String) = navigateToUrl(url)

    override fun onBackPressed() = showNone()

    override fun onResume() = showNone()

    override fun onStop() = showNone()

    /** A screen's reset (the up arrow of login, its password, reset and new password screens, the profile) closes it. */
    override fun initialize() = showNone()
}
