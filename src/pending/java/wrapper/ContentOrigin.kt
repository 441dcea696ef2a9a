/*
 * ApiResponse that serves a replacement body channel and delegates config, timing, status, version
 * and coroutine context to the origin response.
 */
package wrapper

import Si.b_2
import call.ScopeHolder
import http.Config
import http.ProtocolVersion
import http.ResponseStatus
import io.ktor.utils.io.ByteReadChannel
import response.ApiResponse
import kotlin.coroutines.CoroutineContext

internal class ContentOrigin(
    override val contextHolder: ScopeHolder,
    private val content: ByteReadChannel,
    private val origin: ApiResponse
) : ApiResponse() {
    override fun config(): Config = origin.config()
    /**
     * Only the body and contextHolder differ from origin.
     */
    override fun body(): ByteReadChannel = content
    override fun requestTime(): b_2 = origin.requestTime()
    override fun responseTime(): b_2 = origin.responseTime()
    override fun status(): ResponseStatus = origin.status()
    override fun version(): ProtocolVersion = origin.version()
    /**
     * Read once at construction, so origin's context is captured only then.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext
}
