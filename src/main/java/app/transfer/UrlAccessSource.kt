package app.transfer

import app.config3.UrlAccess
import io.reactivex.rxjava3.core.Single

/**
 * Where a short link's target and its access come from (the short-uid endpoint).
 */
interface UrlAccessSource {
    fun resolveUrl(urlId: String): Single<UrlAccess>
}
