/*
 * Collects an email address, asks the view model to send a password reset email and shows a loader
 * while that request runs. onCreate registers a failure callback, onViewCreated fills the field
 * from state and sends the button and keyboard actions to submitInput, and invalidate reacts to
 * each state change. The address is checked locally before any request is made.
 */
package com.elvotec.crew.features.auth.presentation.resetpassword

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.AuthFragmentResetPasswordBinding
import app.common.InputValidator
import app.common.bindErrorClearing
import app.common.clicks
import app.common.getTrimmedText
import app.common.navigationClicks
import app.common.showError
import app.password.ResetPasswordState
import app.password.ResetPasswordViewModel
import app.auth.model.LoadingState
import com.jakewharton.rxbinding4.widget.editorActions

class ResetPasswordFragment : BaseFragment<AuthFragmentResetPasswordBinding>(AuthFragmentResetPasswordBinding::inflate) {

    private val viewModel: ResetPasswordViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // UniqueOnly("sendEmail") keeps the same failed request from being reported again when the
        // subscription is restored; handleError also receives submitInput.
        viewModel.onAsync(ResetPasswordState::sendResetPasswordEmailRequest, UniqueOnly("sendEmail"),
            onFail = { handleError(it, ::submitInput) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the field with the email held in the view model state.
        withState(viewModel) { binding.emailInput.setText(it.email) }

        disposables.add(
            binding.toolbar.navigationClicks()
                .subscribe { viewModel.resetState() }
        )
        disposables.add(
            binding.nextButton.clicks()
                .subscribe { submitInput() }
        )
        disposables.bindErrorClearing(binding.emailContainer)
        // Only the Done and Next actions pass this predicate, so either one submits just as the
        // button does.
        disposables.add(
            binding.emailInput.editorActions { actionId ->
                actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
            }
                .subscribe { submitInput() }
        )
    }

    /**
     * Any request state other than LoadingState, such as a failure or a success, hides the loader.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.sendResetPasswordEmailRequest is LoadingState<*>) {
            showLoader()
        } else {
            hideLoader()
        }
    }

    private fun submitInput() {
        val email = binding.emailInput.getTrimmedText()
        // An invalid address shows an error on the container, and no request is sent.
        if (InputValidator.isValidEmail(email)) {
            viewModel.sendResetEmail(email)
        } else {
            binding.emailContainer.showError(R.string.validation_email)
        }
    }
}
