/*
 * Puts the current session's organisation id into each outgoing request path in place of the
 * {org_id} placeholder. The session comes from a suspending job that is waited on synchronously. A
 * failure, or a session without positive ids, is thrown and the request is not sent.
 */
package session

import arrow.core.flatMap
import arrow.core.getOrElse
import arrow.core.left
import arrow.core.right
import com.elvotec.crew.core.auth.user.UnauthorizedUserException
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/** Replaces the `{org_id}` placeholder in the request path with [ActiveUserSession.orgId]. */
class OrgIdInterceptor(
    private val sessionScopeCache: SuspendableJob<ActiveUserSession>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val orgId =
            runBlocking {
                sessionScopeCache
                    .run()
                    .mapLeft { it as? IOException ?: IOException(it) }
                    .flatMap { session ->
                        if (session.orgId > 0 && session.userId > 0) {
                            session.right()
                        } else {
                            // Zero or negative ids mean no usable session, so orgId 0 with userId
                            // 5 fails here.
                            UnauthorizedUserException(
                                "Unauthorized: No active authorized user and/or organisation was not found."
                            ).left()
                        }
                    }
                    .map { it.orgId }
                    .getOrElse { throw it }
            }

        val request = chain.request()
        // Matching uses the encoded path, where braces appear as %7B and %7D. With orgId 12,
        // /orgs/{org_id}/tasks becomes /orgs/12/tasks.
        val modifiedUrl =
            request
                .url
                .newBuilder()
                .encodedPath(request.url.encodedPath.replace("%7Borg_id%7D", orgId.toString()))
                .build()

        return chain.proceed(
            request
                .newBuilder()
                .url(modifiedUrl)
                .build()
        )
    }
}
