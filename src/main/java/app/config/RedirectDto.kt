package app.config

/**
 * The short-uid endpoint's answer: where the link leads and, for a protected target, a token to sign in with.
 */
class RedirectDto(
    val redirect_url: String?,
    val ttk: String?,
)
