package wrapper

import call.ScopeHolder
import coroutines.scope.CoroutineHost

/**
 * [CoroutineHost] that reports [contextHolder] as its owner and forwards everything else to [origin].
 */
internal class CallOriginWrapper(override val contextHolder: ScopeHolder, private val origin: CoroutineHost) :
    CoroutineHost by origin
