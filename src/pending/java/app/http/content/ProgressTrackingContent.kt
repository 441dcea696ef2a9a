/*
 * Wraps another OutgoingContent so its body is read through a channel passed to a_2.a with
 * callContext, the content length and listener. Length, type and headers are forwarded unchanged,
 * and the body channel is chosen once, at construction, from the delegate's kind.
 */
package app.http.content

import Ji.a_2
import Li.b_2
import Li.k_2
import Mi.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope
import kotlin.coroutines.CoroutineContext

class ProgressTrackingContent(
    private val delegate: OutgoingContent,
    private val callContext: CoroutineContext,
    private val listener: (Long, Long, Boolean) -> Unit
) : OutgoingContent.ReadChannelContent() {

    private val channel: ByteReadChannel = when (delegate) {
        is OutgoingContent.ByteArrayContent -> ByteReadChannel(delegate.bytes())
        is OutgoingContent.NoContent -> ByteReadChannel.Empty
        is OutgoingContent.ReadChannelContent -> delegate.readFrom()
        is OutgoingContent.WriteChannelContent -> GlobalScope.writer(callContext, autoFlush = true) {
            // Here channel is the writer scope's own channel, not the property being initialised,
            // and the writer coroutine is launched as soon as this object is built.
            delegate.writeTo(channel)
        }.channel
    }

    override val contentLength: Long?
        get() = delegate.contentLength
    override val contentType: b_2?
        get() = delegate.contentType
    override val headers: k_2
        get() = delegate.headers

    override fun readFrom(): ByteReadChannel {
        return a_2.a(channel, callContext, contentLength, listener)
    }
}
