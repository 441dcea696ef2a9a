/*
 * Pairs the newly created session with an onboarding calendar link string.
 */
package app.access

data class SignUpResult(
    val session: AuthSession,
    val onboardingCalendarLink: String,
)
