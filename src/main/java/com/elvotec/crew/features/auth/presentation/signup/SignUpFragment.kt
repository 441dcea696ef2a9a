/*
 * Runs a sign-up screen: the text fields, a company-size popup, the terms links and the submit
 * button feed a SignUpViewModel, and its state flows back to drive the loader, field errors and
 * input values. Async failures are observed in onCreate with UniqueOnly delivery, so a failure
 * already handled is not delivered again. Inputs are bound in onViewCreated, with each
 * subscription held in disposables. Retrying a failed OTP check either re-reports a credential
 * conflict or resubmits, depending on the current signUpRequest.
 */
package com.elvotec.crew.features.auth.presentation.signup

import app.access.SignUpDetails
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import app.auth.model.FailResult as Fail
import app.auth.model.LoadingState as Loading
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.account.domain.model.CredentialExistsException
import com.elvotec.crew.databinding.AuthFragmentSignupBinding
import com.jakewharton.rxbinding4.widget.editorActions
import app.common.ColoredClickableSpan
import app.common.bindLinkMovement
import app.common.clicks
import app.common.hideFragmentKeyboard
import app.common.navigationClicks
import app.common.showPopupList
import app.common.textChanges
import app.common.trimmedTextChanges
import app.common.updateError

internal class SignUpFragment : BaseFragment<AuthFragmentSignupBinding>(AuthFragmentSignupBinding::inflate) {
    private val viewModel: SignUpViewModel by fragmentViewModel(SignUpViewModel::class)

    /**
     * Runs on each state change but only toggles the loader; field values are written once in
     * onViewCreated, so the user's typing is never overwritten here.
     */
    override fun invalidate() {
        withState(viewModel, ::renderSignUpRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A CredentialExistsException goes to the view model instead of the generic error handler;
        // any other failure gets a retry action that resubmits the sign-up.
        viewModel.onAsync(
            SignUpState::signUpRequest,
            deliveryMode = UniqueOnly("signUpRequest"),
            onFail = { error ->
                if (error is CredentialExistsException) {
                    viewModel.onSignUpError(error)
                } else {
                    handleError(error) { viewModel.onSignUpClick() }
                }
            }
        )
        viewModel.onAsync(
            SignUpState::verifyProfileOtpRequest,
            deliveryMode = UniqueOnly("verifyProfileOtpRequest"),
            onFail = { error ->
                handleError(error) {
                    // Read when retry is pressed, not when the OTP failure arrived, so a sign-up
                    // failure recorded in between is taken into account.
                    val signUpRequest = currentState(viewModel).signUpRequest
                    if (signUpRequest is Fail && signUpRequest.error is CredentialExistsException) {
                        viewModel.onSignUpError(signUpRequest.error as CredentialExistsException)
                    } else {
                        viewModel.onSignUpClick()
                    }
                }
            }
        )
        // A null validation means nothing has been checked yet, so the field errors are left as
        // they are.
        viewModel.onEach(SignUpState::validation) {
            it ?: return@onEach

            binding.nameInputContainer.updateError(R.string.field_validation_name, it.isNameValid)
            binding.emailInputContainer.updateError(R.string.field_validation_email, it.isEmailValid)
            binding.mobileInputContainer.updateError(R.string.field_validation_mobile, it.isMobileValid)
            binding.passwordInputContainer.updateError(R.string.field_validation_password, it.isPasswordValid)
            binding.businessNameInputContainer.updateError(R.string.field_validation_business, it.isBusinessValid)
            binding.companySizeInputContainer.updateError(R.string.field_validation_company_size, it.isSizeValid)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the fields from state before the text-change subscriptions below are attached.
        withState(viewModel, ::renderState)

        setupTermsText()

        disposables.run {
            add(binding.toolbar.navigationClicks().subscribe { viewModel.navigateBack() })
            add(binding.companySizeButton.clicks().subscribe { observeCompanySizes() })
            add(binding.nameInput.trimmedTextChanges().subscribe(viewModel::onFullNameChanged))
            add(binding.emailInput.trimmedTextChanges().subscribe(viewModel::onEmailChanged))
            add(binding.mobileInput.trimmedTextChanges().subscribe(viewModel::onMobileChanged))
            add(binding.passwordInput.trimmedTextChanges().subscribe(viewModel::onPasswordChanged))
            // Unlike the other fields, the business name is passed on untrimmed.
            add(binding.businessNameInput.textChanges().subscribe(viewModel::onBusinessNameChanged))
            // The keyboard's done action on the password field submits just like the button.
            add(binding.passwordInput.editorActions { it == EditorInfo.IME_ACTION_DONE }
                .subscribe { viewModel.onSignUpClick() })
            add(binding.submitButton.clicks().subscribe { viewModel.onSignUpClick() })
            add(binding.termsAgreementView.bindLinkMovement())
        }
    }

    private fun setupTermsText() {
        val termsLabel = getString(R.string.terms_of_use)
        val privacyLabel = getString(R.string.privacy_policy)

        binding.termsAgreementView.text = buildSpannedString {
            val context = requireActivity()
            val links = arrayOf<CharSequence>(termsLabel, privacyLabel)
            // Each link label is first inserted as a "~|index|~" marker, then replaced by a clickable span
            val text = context.getString(
                R.string.accept_terms_of_use_n_privacy_policy,
                *links.mapIndexed { i, _ -> "~|$i|~" }.toTypedArray()
            )
            var i = 0
            var start = 0
            while (i < text.length) {
                // A marker starts with "~|"; only the single character at i + 2 is read as the
                // index, so only links 0 to 9 can be addressed.
                if (text[i] == '~' && i < text.lastIndex && text[i + 1] == '|') {
                    val linkIndex = text.substring(startIndex = i + 2, endIndex = i + 3)
                        .toInt()

                    // Appends the plain text between the previous marker (or the start) and this
                    // one.
                    append(text.substring(start, i))

                    val link = links[linkIndex]
                    // The action is chosen by comparing the label text; if both labels were equal,
                    // the terms action would win because it is checked first.
                    val action: () -> Unit = when (link) {
                        termsLabel -> viewModel::viewTermsOfUse
                        privacyLabel -> viewModel::viewPrivacyPolicy
                        else -> error("Unexpected link label $link")
                    }

                    inSpans(ColoredClickableSpan(0, false, action)) {
                        append(link)
                    }
                    // A marker "~|n|~" is five characters long, so scanning resumes right after
                    // it.
                    start = i + 5
                    i = start
                    continue
                }
                i++
            }
            // Appends any text after the last marker; when the text ends with a marker, start
            // already equals i and nothing is added.
            if (start != i) {
                append(text.substring(start, i))
            }
        }
    }

    private fun observeCompanySizes() {
        // Hides the keyboard so it does not cover the popup, and marks the size currently held in
        // state as selected.
        withState(viewModel) { state ->
            hideFragmentKeyboard()

            binding.companySizeButton.showPopupList(
                items = SignUpDetails.CompanySize.values().toList(),
                selectedItem = state.companySize,
                displayMapper = { companySize, _, _ -> (companySize as SignUpDetails.CompanySize).value },
                onSelection = { onCompanySizeSelected(it as SignUpDetails.CompanySize) }
            )
        }
    }

    private fun onCompanySizeSelected(companySize: SignUpDetails.CompanySize) {
        // The selection can arrive when no view binding exists; the text is then skipped, but the
        // view model still receives the change.
        if (hasBinding) {
            binding.companySizeText.setText(companySize.value)
        }

        viewModel.onCompanySizeChanged(companySize)
    }

    private fun renderSignUpRequest(state: SignUpState) {
        // Only Loading shows the account-creation loader; every other request state hides it.
        if (state.signUpRequest is Loading) {
            showLoader(R.string.account_creation)
        } else {
            hideLoader()
        }
    }

    private fun renderState(state: SignUpState) {
        with(binding) {
            nameInput.setText(state.fullName)
            emailInput.setText(state.email)
            mobileInput.setText(state.mobile)
            passwordInput.setText(state.password)
            businessNameInput.setText(state.businessName)
            // With no size chosen, the text is cleared.
            companySizeText.setText(state.companySize?.value ?: "")
        }
    }
}
