/*
 * Drives the sign-up screen: field edits and the submit click update SignUpState, and request
 * results are observed to trigger presenter calls. Validation is null until the first sign-up
 * click, which builds every flag at once. After that, each edit re-checks only its own field
 * through validation?.copy. A valid submit saves the details, and a successful result shows the
 * time card. A credential conflict passed to onSignUpError starts an account lookup, and a
 * successful lookup opens a dialog.
 */
package com.elvotec.crew.features.auth.presentation.signup

import app.access.Outcome
import app.access.SignUpDetails
import app.access.SignUpResult
import app.access.SignUpDetails.CompanySize
import app.account.AccountLookupUseCase
import app.account.ProfileDetailsSaver
import app.auth.injection.AuthLandingPresenter
import app.auth.model.EmptyItemModel
import app.auth.model.SuccessResult
import app.cache2.PhoneNumber
import app.config3.InfoLinks
import app.common.isValidEmail
import app.common.isValidMobile
import app.common.isValidPassword
import app.common.splitWordsLimited
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import com.elvotec.crew.account.domain.model.CredentialExistsException

class SignUpViewModel(
    initialState: SignUpState,
    private val signUp: ProfileDetailsSaver,
    private val verifyProfileOtp: AccountLookupUseCase,
    navigator: AuthLandingPresenter,
    private val infoLinks: () -> InfoLinks,
) : BaseViewModel<SignUpState>(initialState) {

    /**
     * Exposes the presenter as the base class's store, which the observers and the navigation
     * methods call.
     */
    override val store: AuthLandingPresenter = navigator

    init {
        // Runs whenever signUpRequest changes, but only a SuccessResult reaches the presenter, so
        // any other value is ignored here.
        onEach(SignUpState::signUpRequest) {
            if (it is SuccessResult<*>) store.showTimeCard((it as SuccessResult<SignUpResult>).value)
        }
        // The as? cast drops every non-success value, so a dialog is shown only for a finished
        // lookup.
        onEach(SignUpState::verifyProfileOtpRequest) { (it as? SuccessResult<Outcome>)?.let { store.showDialog(it.value) } }
    }

    // The full name is valid only when it splits into a first and a last name
    fun onFullNameChanged(name: String) = setState {
        copy(
            fullName = name,
            validation = validation?.copy(
                isNameValid = name
                    .splitWordsLimited(2).size == 2
            )
        )
    }

    fun onMobileChanged(newMobile: String) = setState {
        copy(
            mobile = newMobile,
            validation = validation?.copy(isMobileValid = newMobile.isValidMobile())
        )
    }

    fun onPasswordChanged(newPassword: String) = setState {
        copy(
            password = newPassword,
            validation = validation?.copy(isPasswordValid = newPassword.isValidPassword())
        )
    }

    fun onSignUpError(error: CredentialExistsException) {
        withState {
            // Resets the previous lookup result before the new lookup starts, so an earlier
            // conflict's result does not stand while this one is pending.
            setState {
                copy(
                    verifyProfileOtpRequest = EmptyItemModel
                )
            }
            // Picks the lookup by conflict kind (email and mobile, email only, or mobile only),
            // each using the credentials carried by the exception.
            execute(when (error) {
                is CredentialExistsException.EmailAndMobileExistsException ->
                    verifyProfileOtp.findByEmailAndPhone(
                        error.email,
                        error.mobile
                    )
                is CredentialExistsException.EmailExistsException ->
                    verifyProfileOtp.findByEmail(error.email)
                is CredentialExistsException.MobileExistsException -> verifyProfileOtp.findByPhone(
                    error.mobile
                )
            }) {
                    copy(verifyProfileOtpRequest = it)
                }
        }
    }

    fun navigateToVerifyProfileOtp() {
        store.onDestroy()
    }

    /**
     * infoLinks is a function, so the links are read at click time rather than when the view model
     * is built.
     */
    fun viewTermsOfUse() = store.showUrl(infoLinks().termsUrl)

    fun viewPrivacyPolicy() = store.showUrl(infoLinks().privacyUrl)

    fun navigateBack() {
        store.onStop()
    }

    fun onSignUpClick() {
        withState { state ->
            val nameSplit = state.fullName.splitWordsLimited(2)
            // A null parse marks the mobile as invalid. Live edits check isValidMobile instead.
            val mobile = PhoneNumber.parse(state.mobile)
            // The name passes only when splitWordsLimited(2) returns exactly two parts, which
            // become firstName and lastName below.
            val validation = SignUpState.Validation(
                isNameValid = nameSplit.size == 2,
                isEmailValid = state.email.isValidEmail(),
                isMobileValid = mobile != null,
                isPasswordValid = state.password.isValidPassword(),
                isBusinessValid = state.businessName.isNotEmpty(),
                isSizeValid = state.companySize != null
            )
            // Stored before the check so the form can show its errors. From here on, the per-field
            // handlers update these flags as the user types.
            setState { this.copy(validation = validation) }
            if (!validation.isValid)
                return@withState

            // Neither checkNotNull can throw here, because isValid already required a parsed
            // mobile and a non-null company size.
            execute(signUp.saveDetails(
                SignUpDetails(
                    firstName = nameSplit[0],
                    lastName = nameSplit[1],
                    email = state.email,
                    mobile = checkNotNull(mobile),
                    password = state.password,
                    businessName = state.businessName,
                    companySize = checkNotNull(state.companySize)
                )
            )) { copy(signUpRequest = it) }
        }
    }

    fun onBusinessNameChanged(newName: String) = setState {
        copy(
            businessName = newName,
            validation = validation?.copy(isBusinessValid = newName.isNotEmpty())
        )
    }

    /**
     * A chosen size is never null, so its flag becomes true, but only once validation exists.
     */
    fun onCompanySizeChanged(newSize: CompanySize) =
        setState {
            copy(
                companySize = newSize,
                validation = validation?.copy(isSizeValid = true)
            )
        }

    fun onEmailChanged(newEmail: String) = setState {
        copy(
            email = newEmail,
            validation = validation?.copy(isEmailValid = newEmail.isValidEmail())
        )
    }

    companion object : AbstractViewModelFactory(SignUpViewModel::class)
}
