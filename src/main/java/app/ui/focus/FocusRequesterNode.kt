/*
 * A Compose modifier node that mirrors focus changes into a MutableInteractionSource as
 * FocusInteraction events. setFocusState emits a Focus and keeps it in pendingRequest, so a later
 * Unfocus can refer to that same Focus. setRequester first unfocuses any pending Focus on the old
 * source and then switches sources. While the node is attached, emissions run in its coroutine
 * scope.
 */
package app.ui.focus

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class FocusRequesterNode(
    private var requester: MutableInteractionSource?,
) : Modifier.Node() {

    private var pendingRequest: FocusInteraction.Focus? = null

    override val shouldAutoInvalidate = false

    private fun cancelPending() {
        requester?.let {
            pendingRequest?.let { request ->
                it.tryEmit(FocusInteraction.Unfocus(request))
            }
        }
        pendingRequest = null
    }

    // While attached, emits from the node's scope; if the job completes first, the interaction is emitted directly.
    private fun requestWithScope(requester: MutableInteractionSource, info: Interaction) {
        if (isAttached) {
            val handle = coroutineScope.coroutineContext[Job]?.invokeOnCompletion {
                requester.tryEmit(info)
            }
            coroutineScope.launch {
                requester.emit(info)
                // The completion handler is disposed after a successful emit, so the same
                // interaction is not sent a second time when the job later completes.
                handle?.dispose()
            }
        } else {
            requester.tryEmit(info)
        }
    }

    fun setFocusState(focused: Boolean) {
        requester?.let {
            if (focused) {
                // A Focus that is still pending gets its Unfocus before the new Focus is sent.
                // This way each Focus from this node is closed before the next one starts.
                pendingRequest?.let { existing ->
                    requestWithScope(it, FocusInteraction.Unfocus(existing))
                    pendingRequest = null
                }
                val request = FocusInteraction.Focus()
                requestWithScope(it, request)
                pendingRequest = request
            } else {
                pendingRequest?.let { existing ->
                    requestWithScope(it, FocusInteraction.Unfocus(existing))
                    pendingRequest = null
                }
            }
        }
    }

    fun setRequester(requester: MutableInteractionSource?) {
        if (this.requester != requester) {
            cancelPending()
            this.requester = requester
        }
    }
}
