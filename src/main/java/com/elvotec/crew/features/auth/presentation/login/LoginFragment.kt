/*
 * Collects a mobile number or email and hands it to LoginViewModel, which decides whether it is
 * accepted. The next button and the keyboard's Done or Next action all submit through submitInput.
 * A rejected value gets an inline error chosen by whether the text reads as a phone number. The
 * view model's initAuthRequest drives the button: while loading it shows the indicator, and
 * otherwise it restores the label and passes any failure to handleError with submitInput as the
 * retry. The input field mirrors the state's mobileOrEmail.
 */
package com.elvotec.crew.features.auth.presentation.login

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import app.auth.model.FailResult
import app.auth.model.LoadingState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.AuthFragmentLoginBinding
import app.common.bindErrorClearing
import app.common.clearEditTextFocus
import app.common.clearError
import app.common.clicks
import app.common.getTrimmedText
import app.common.isPhoneNumber
import app.common.navigationClicks
import app.common.showError
import app.common.showKeyboard
import app.login2.LoginState
import app.login2.LoginViewModel
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.jakewharton.rxbinding4.widget.editorActions

// Login screen asking for a mobile number or email
class LoginFragment() : BaseFragment<AuthFragmentLoginBinding>(AuthFragmentLoginBinding::inflate) {

    // --- vm --------------
    // Activity-scoped view model, keyed by its class name
    private val viewModel: LoginViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // observe init-auth
        viewModel.onEach(LoginState::initAuthRequest, UniqueOnly("initAuth")) {
            // UniqueOnly with the "initAuth" key limits delivery of the same request value to
            // once, so a failure is not handed to handleError again when the subscription
            // restarts.
            when (it) {
                // loading indicator
                is LoadingState<*> -> {
                    binding.loadingIndicator.isVisible = true
                    // The label is blanked while loading and set back in the other branch, so it
                    // only shows when no request is in flight.
                    binding.nextButton.text = ""
                }
                else -> {
                    binding.loadingIndicator.isVisible = false
                    binding.nextButton.setText(R.string.auth_sign_in_button_title)
                    // Show error if request failed
                    if (it is FailResult<*>) handleError(it.error, ::submitInput)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar back-nav
        disposables.remove(binding.toolbar.navigationClicks().subscribe {
            // Toolbar back navigation resets the view model state and does not leave the screen
            // directly.
            viewModel.resetState()
        })

        // Button
        disposables.remove(binding.nextButton.clicks().subscribe { submitInput() })

        // Editor actions
        disposables.remove(
            binding.mobileEmailInput.editorActions {
                // Only Done and Next submit, and other IME actions are ignored.
                it == EditorInfo.IME_ACTION_DONE || it == EditorInfo.IME_ACTION_NEXT
            }.subscribe {
                submitInput()
            }
        )

        // Error clearing
        disposables.bindErrorClearing(binding.mobileEmailContainer)

        // observe input
        viewModel.onEach {
            // Every state emission writes mobileOrEmail back into the field.
            binding.mobileEmailInput.setText(it.mobileOrEmail)
        }

        // request input focus
        binding.mobileEmailInput.showKeyboard()
    }

    private fun submitInput() {
        // Validate input
        val input = binding.mobileEmailInput.getTrimmedText()
        // submitMobileOrEmail returns whether the trimmed input was accepted. If it was, the error
        // is cleared and focus leaves the field. If not, text that isPhoneNumber accepts gets the
        // incomplete-number error and any other text gets the invalid-email error.
        if (viewModel.submitMobileOrEmail(input)) {
            binding.mobileEmailContainer.clearError()
            binding.mobileEmailInput.clearEditTextFocus()
        } else {
            binding.mobileEmailContainer.showError(
                if (input.isPhoneNumber) R.string.generic_incomplete_number_error else R.string.generic_invalid_email_error
            )
        }
    }

    /**
     * Rendering is done by the onEach subscriptions, so nothing is needed here.
     */
    override fun invalidate() = Unit

}
