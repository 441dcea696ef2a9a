/*
 * Holds the sign-up form's six inputs, their validation flags and the state of the two requests.
 * The inputs carry Mavericks' @PersistState, so they are kept when state is restored. The
 * validation flags and request states are not persisted, so they start again from null and
 * EmptyItemModel.
 */
package com.elvotec.crew.features.auth.presentation.signup

import app.access.Outcome
import app.access.SignUpDetails.CompanySize
import app.access.SignUpResult
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import com.airbnb.mvrx.PersistState
import app.viewmodel2.UiState

data class SignUpState(
    @PersistState val fullName: String = "",
    @PersistState val email: String = "",
    @PersistState val mobile: String = "",
    @PersistState val password: String = "",
    @PersistState val businessName: String = "",
    @PersistState val companySize: CompanySize? = null,

    val validation: Validation? = null,

    val signUpRequest: StatefulModel<SignUpResult> = EmptyItemModel,
    val verifyProfileOtpRequest: StatefulModel<Outcome> = EmptyItemModel
) : UiState {

    /**
     * The view model builds this with every flag on each sign-up click. Until the first click, the
     * state's validation stays null.
     */
    data class Validation(
        val isNameValid: Boolean,
        val isEmailValid: Boolean,
        val isMobileValid: Boolean,
        val isPasswordValid: Boolean,
        val isBusinessValid: Boolean,
        val isSizeValid: Boolean
    ) {
        /**
         * Computed once per instance. Because every copy builds a new instance, it always matches
         * the six flags it was built with.
         */
        val isValid =
            isNameValid && isEmailValid && isMobileValid && isPasswordValid && isBusinessValid &&
                isSizeValid
    }
}
