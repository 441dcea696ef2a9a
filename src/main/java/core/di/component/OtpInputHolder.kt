/*
 * Drives a four-field code entry in which each field holds one character. bind wires every field
 * to its neighbours: a typed character moves focus forward, and backspace or the previous action
 * clears the field or steps back. A character in the last field tries to submit. submitIfComplete
 * joins the four trimmed texts and hands them to onOtpEntered only when they make exactly four
 * characters.
 */
package core.di.component

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.elvotec.core.presentation.component.BindingPresenter
import app.common.SubscriptionContainer
import app.common.clearEditTextFocus
import app.common.getTrimmedText
import app.common.showKeyboard
import app.ui.binding.InfoBinding
import app.view.bridge.keys
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChanges

class OtpInputHolder(
    binding: InfoBinding,
    private val onOtpEntered: (String) -> Unit,
) : BindingPresenter<InfoBinding>(binding) {

    override fun bind(viewSubscriptions: SubscriptionContainer) = binding.run {
        bindDigitInput(binding.otpInput1, viewSubscriptions, next = binding.otpInput2, previous = null)
        bindDigitInput(binding.otpInput2, viewSubscriptions, next = binding.otpInput3, previous = binding.otpInput1)
        bindDigitInput(binding.otpInput3, viewSubscriptions, next = binding.otpInput4, previous = binding.otpInput2)
        bindDigitInput(binding.otpInput4, viewSubscriptions, next = null, previous = binding.otpInput3)
    }

    /**
     * Clearing fires each field's textChanges, but forwardFocus ignores empty fields, so focus
     * does not move.
     */
    fun clearInputs() {
        binding.otpInput1.setText("")
        binding.otpInput2.setText("")
        binding.otpInput3.setText("")
        binding.otpInput4.setText("")
    }

    fun focusFirstInput() {
        binding.otpInput1.showKeyboard()
    }

    private fun bindDigitInput(
        current: EditText,
        subscriptions: SubscriptionContainer,
        next: EditText?,
        previous: EditText?,
    ) {
        subscriptions.remove(
            current.editorActions()
                .subscribe { action ->
                    when (action) {
                        // Done and Next both go forward, which only acts when the field holds
                        // exactly one character.
                        EditorInfo.IME_ACTION_DONE,
                        EditorInfo.IME_ACTION_NEXT,
                        -> forwardFocus(current, next)
                        EditorInfo.IME_ACTION_PREVIOUS -> backwardFocus(current, previous)
                    }
                }
        )

        // Only key down counts as backspace, so one press is handled once.
        subscriptions.remove(
            current.keys { event -> isBackspaceKey(event) }
                .subscribe { backwardFocus(current, previous) }
        )
        // skipInitialValue keeps the text present at bind time from moving focus.
        subscriptions.remove(
            current.textChanges()
                .skipInitialValue()
                .subscribe { forwardFocus(current, next) }
        )
    }

    private fun forwardFocus(current: EditText, next: EditText?) {
        // Empty or multi-character fields keep focus; the last field, with no next, submits
        // instead of moving.
        if (current.length() != 1) return
        if (next == null) {
            submitIfComplete()
            return
        }

        next.requestFocus()
    }

    private fun backwardFocus(current: EditText, previous: EditText?) {
        // An empty field hands focus back (nothing happens on the first field); a filled one is
        // cleared first, so stepping back from a filled field takes two backspaces.
        if (current.length() == 0) {
            previous?.requestFocus()
            return
        }

        current.setText("")
    }

    private fun submitIfComplete() {
        val otp = buildString {
            with(binding) {
                append(otpInput1.getTrimmedText())
                append(otpInput2.getTrimmedText())
                append(otpInput3.getTrimmedText())
                append(otpInput4.getTrimmedText())
            }
        }
        // A gap leaves the code short: fields 1, 2, empty and 4 give 124, length 3, and nothing is
        // sent.
        if (otp.length != 4) return
        // Focus leaves the last field before the callback runs.
        binding.otpInput4.clearEditTextFocus()
        onOtpEntered(otp)
    }

    private companion object {
        private fun isBackspaceKey(event: KeyEvent): Boolean =
            event.action == KeyEvent.ACTION_DOWN &&
                    event.keyCode == KeyEvent.KEYCODE_DEL
    }
}
