/*
 * Returns a copy of this call whose response body is content.
 */
package wrapper

import call.ScopeHolder
import io.ktor.utils.io.ByteReadChannel

fun ScopeHolder.withContent(content: ByteReadChannel): ScopeHolder = ReplacedContentCall(client(), content, this)
