/*
 * A delegating Compose node that makes its element a focus target and passes each focus change on
 * to its helper nodes. onFocusEvent ignores a FocusState equal to the stored one. On a change it
 * scrolls the element into view when focused, invalidates semantics, and hands the focused flag to
 * the requester, properties and event nodes before storing the state. The semantics expose the
 * focused flag and a requestFocus action that calls back into this node. Layout positions are
 * forwarded to the properties node.
 */
package app.ui.focus

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.relocation.bringIntoView
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusRequesterModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusTargetModifierNode
import androidx.compose.ui.focus.requestFocus
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.requestFocus
import kotlinx.coroutines.launch

internal class FocusableNode(
    focusRequester: MutableInteractionSource?
) :
    DelegatingNode(),
    FocusEventModifierNode,
    SemanticsModifierNode,
    GlobalPositionAwareModifierNode,
    FocusRequesterModifierNode {

    private var focusState: FocusState? = null

    private val requesterNode: FocusRequesterNode = delegate(
        FocusRequesterNode(focusRequester)
    )
    private val focusEventNode = delegate(FocusEventNode())
    private val focusPropertiesNode = delegate(FocusPropertiesNode())

    init {
        // Delegating to a FocusTargetModifierNode makes the element focusable, and its focus
        // changes reach onFocusEvent.
        delegate(FocusTargetModifierNode())
    }

    override val shouldAutoInvalidate = false

    override fun SemanticsPropertyReceiver.applySemantics() {
        focused = focusState?.isFocused == true
        requestFocus { this@FocusableNode.requestFocus() }
    }

    fun setFocusRequester(focusRequester: MutableInteractionSource?) {
        requesterNode.setRequester(focusRequester)
    }

    override fun onFocusEvent(focusState: FocusState) {
        if (this.focusState != focusState) {
            val isFocused = focusState.isFocused
            // bringIntoView suspends, so it is launched in the node's scope rather than awaited
            // here.
            if (isFocused) coroutineScope.launch { bringIntoView() }
            if (isAttached) invalidateSemantics()
            requesterNode.setFocusState(isFocused)
            focusPropertiesNode.setFocusState(isFocused)
            focusEventNode.setFocusState(isFocused)
            // The state is stored last, so applySemantics reads the new value when the invalidated
            // semantics are recomputed.
            this.focusState = focusState
        }
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        focusPropertiesNode.onGloballyPositioned(coordinates)
    }
}
