/*
 * Maps each short-ID lookup from ShortUidApi onto UrlAccess, picking the case from which
 * RedirectDto fields are filled.
 */
package app.wiring

import app.config.RedirectDto
import app.config3.UrlAccess
import app.transfer.UrlAccessSource
import data.network.ShortUidApi

/**
 * Repository backed by [ShortUidApi].
 *
 * Resolves short UIDs to [UrlAccess] values.
 */
class RemoteConfigRepository(private val api: ShortUidApi) : UrlAccessSource {
    override fun resolveUrl(urlId: String): io.reactivex.rxjava3.core.Single<UrlAccess> =
        api.resolveShortUid(urlId).map { it.toRedirect() }
}

private fun RedirectDto.toRedirect(): UrlAccess {
    val redirectUrl = this.redirect_url
    // A null or empty redirect_url gives NoAccess whatever the token holds; otherwise an empty
    // token gives Unrestricted and a filled one gives AuthProtected.
    if (redirectUrl.isNullOrEmpty()) return UrlAccess.NoAccess
    val tokenParam = ttk
    return if (tokenParam.isNullOrEmpty()) {
        UrlAccess.Unrestricted(redirectUrl)
    } else {
        UrlAccess.AuthProtected(redirectUrl, tokenParam)
    }
}
