/*
 * Turns a URL id into an Availability. The resolve call is capped at 15 seconds, and a timeout or
 * resolve error fails the returned Single. An auth-protected URL also triggers a login with its
 * token when no token is stored yet.
 */
package app.sync

import app.account.SessionUseCase
import app.auth.storage.AuthTokenPreference
import app.config3.Availability
import app.config3.UrlAccess
import app.transfer.UrlAccessSource as ConfigTransferRepository
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

private const val authFetchTimeout: Long = 15

class FetchWithRetry(
    private val repository: ConfigTransferRepository,
    private val authTokenPreference: AuthTokenPreference,
    private val login: SessionUseCase,
) {
    fun fetchUrl(urlId: String): Single<Availability> {
        return repository.resolveUrl(urlId)
            .timeout(authFetchTimeout, TimeUnit.SECONDS)
            .flatMap {
                val availability = when (it) {
                    is UrlAccess.AuthProtected -> Availability.Available(it.url)
                    is UrlAccess.Unrestricted -> Availability.Available(it.url)
                    UrlAccess.NoAccess -> Availability.Unavailable
                }

                // The login result is discarded and the availability computed above is emitted. A
                // login error fails the whole Single.
                if (it is UrlAccess.AuthProtected && !authTokenPreference.hasToken()) {
                    login
                        .loginWithToken(it.authToken)
                        .map { availability }
                } else {
                    Single.just(availability)
                }
            }
    }
}
