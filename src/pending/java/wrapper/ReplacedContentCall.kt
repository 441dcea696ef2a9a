package wrapper

import call.ScopeHolder
import io.ktor.utils.io.ByteReadChannel
import transport.NetworkClient

/**
 * Copy of [originCall] whose response serves [content] instead of the original body.
 */
internal class ReplacedContentCall(
    client: NetworkClient,
    content: ByteReadChannel,
    originCall: ScopeHolder
) : ScopeHolder(client) {

    /**
     * The host and response report this call as owner; only the body differs from originCall.
     */
    init {
        setHost(CallOriginWrapper(this, originCall.host()))
        setResponse(ContentOrigin(this, content, originCall.response()))
    }
}
