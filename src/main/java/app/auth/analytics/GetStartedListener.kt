package app.auth.analytics

/**
 * Told of each submit on the "get started" (mobile or e-mail) step.
 */
interface GetStartedListener {
    fun trackGetStartedClick(mobileOrEmail: String, isValid: Boolean)
}
