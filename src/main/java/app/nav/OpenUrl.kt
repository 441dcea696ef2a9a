package app.nav

/**
 * Open external URL
 */
class OpenUrl(
    val url: String,
) : NavEvent()
