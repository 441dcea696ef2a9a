/*
 * Collects the email and password for sign-in and passes them to the login view model. When the
 * view is created, it fills the email field from the view model's state, builds the
 * forgot-password text with a clickable span, and subscribes toolbar, button and keyboard events
 * into disposables. submitInput checks both fields in the fragment before calling
 * onLoginSubmitted. invalidate shows or hides the loader from the authRequest state, and onCreate
 * handles authRequest failures with a callback that runs submitInput again.
 */
package com.elvotec.crew.features.auth.presentation.credentials

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.inputmethod.EditorInfo
import app.auth.model.LoadingState
import app.common.ColoredClickableSpan
import app.common.InputValidator
import app.common.bindErrorClearing
import app.common.bindLinkMovement
import app.common.clicks
import app.common.getTrimmedText
import app.common.navigationClicks
import app.common.showError
import app.common.showKeyboard
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.login.LoginViewModel as CredentialsViewModel
import app.login.CredentialsState
import com.jakewharton.rxbinding4.widget.editorActions
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.AuthFragmentCredentialsBinding

class CredentialsFragment : BaseFragment<AuthFragmentCredentialsBinding>(AuthFragmentCredentialsBinding::inflate) {

    val viewModel: CredentialsViewModel by fragmentViewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        withState(viewModel) { state ->
            binding.emailInput.setText(state.credentialsCheck.email)
            // A valid stored email means only the password is left to type, so that field gets the
            // keyboard; otherwise focus goes to the email field.
            if (InputValidator.isValidEmail(state.credentialsCheck.email))
                binding.passwordInput.showKeyboard()
            else
                binding.emailInput.showKeyboard()
        }

        binding.forgotPasswordLink.run {
            val spannableBuilder = SpannableStringBuilder()
            val context: Context = requireActivity()
            val replacements = arrayOf<CharSequence>(getString(R.string.auth_password_forgot))
            // Turns each replacement index into a marker, so index 0 becomes "~|0|~", which the
            // format string then holds in place of its argument.
            val placeholders = replacements.indices.map { "~|$it|~" }
            val rawString = context.getString(R.string.text_extensions, *placeholders.toTypedArray())

            // Each "~|n|~" placeholder is replaced by the n-th replacement wrapped in a clickable span
            var currentIndex = 0
            var lastIndex = 0
            while (currentIndex < rawString.length) {
                // The bound check keeps currentIndex + 1 inside the string when '~' is the last
                // character.
                if (rawString[currentIndex] == '~' && currentIndex < rawString.lastIndex && rawString[currentIndex + 1] == '|') {
                    // Reads only the single character after "~|" as the index, so only indices 0
                    // to 9 work, and a non-digit there throws NumberFormatException.
                    val elementIndex = rawString.substring(currentIndex + 2, currentIndex + 3).toInt()
                    spannableBuilder.append(rawString.substring(lastIndex, currentIndex))
                    val replacement = replacements[elementIndex]
                    // Clicking the span passes the current trimmed email to onEmailChanged.
                    val span = ColoredClickableSpan(0, false) {
                        viewModel.onEmailChanged(binding.emailInput.getTrimmedText())
                    }
                    val start = spannableBuilder.length
                    spannableBuilder.append(replacement)
                    spannableBuilder.setSpan(span, start, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    // A marker is five characters long, so for "Tap ~|0|~ now" a marker found at
                    // index 4 moves lastIndex to 9.
                    lastIndex = currentIndex + 5
                    currentIndex = lastIndex
                    continue
                }
                currentIndex++
            }

            // Appends any text that follows the last marker, or the whole string if it has no
            // marker.
            if (lastIndex != currentIndex) {
                spannableBuilder.append(rawString.substring(lastIndex, currentIndex))
            }

            text = SpannedString(spannableBuilder)
        }

        disposables += binding.toolbar.navigationClicks().subscribe {
            viewModel.resetState()
        }
        disposables.bindErrorClearing(binding.emailContainer, binding.passwordContainer)
        disposables += binding.nextButton.clicks().subscribe {
            submitInput()
        }
        // Both Done and Next on the password keyboard submit the form.
        disposables += binding.passwordInput.editorActions { isImeSubmitAction(it) }.subscribe {
            submitInput()
        }
        disposables += binding.forgotPasswordLink.bindLinkMovement()
    }

    private fun isImeSubmitAction(actionId: Int): Boolean =
        actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT

    private fun submitInput() {
        val email = binding.emailInput.getTrimmedText()
        val password = binding.passwordInput.getTrimmedText()

        // Both checks are evaluated before the && below, so an empty password and a bad email show
        // their errors together.
        val isEmailValid = InputValidator.isValidEmail(email).also { valid -> if (!valid) binding.emailContainer.showError(R.string.validation_email) }
        val isPasswordValid = password.isNotEmpty().also { valid -> if (!valid) binding.passwordContainer.showError(R.string.validation_empty) }

        if (isEmailValid && isPasswordValid) {
            viewModel.onLoginSubmitted(email, password)
        }
    }

    /**
     * Shows the signing-in loader for as long as authRequest holds a LoadingState and hides it for
     * any other value.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            if (state.authRequest is LoadingState<*>) showLoader(R.string.auth_signing_in)
            else hideLoader()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UniqueOnly with this id keeps a given authRequest result from being handled more than
        // once. The callback in handleError reads the fields and submits them again.
        viewModel.onAsync(CredentialsState::authRequest, UniqueOnly("authRequest"), { failError ->
            handleError(failError) {
                submitInput()
            }
        })
    }

}
