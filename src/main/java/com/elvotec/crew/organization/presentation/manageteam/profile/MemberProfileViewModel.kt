/*
 * Drives the member profile edit screen. Each setter folds a typed value into the pending changes
 * and clears that field's validation errors. Submit builds a contact request through the validator
 * and sends it with the organization use case. The result replaces the request status, and a
 * success resets the pending changes to the returned member and raises invalidateTextFields so the
 * fields reload.
 */
package com.elvotec.crew.organization.presentation.manageteam.profile

import app.domain.OrganizationActionUseCase
import app.auth.model.FailResult
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.auth.model.withoutAnyError
import app.model.TeamMember
import app.model.TeamMemberState
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.navigation.Navigator
import app.forms.ValidationErrorType
import xg.TeamMemberValidator

class MemberProfileViewModel(
    initialState: MemberProfileState,
    private val updateTeamMember: OrganizationActionUseCase,
    private val validator: TeamMemberValidator,
    private val navigator: Navigator
) : BaseViewModel<MemberProfileState>(initialState) {

    override val store: Navigator get() = navigator

    fun submit() {
        withState(::submitUpdate)
    }

    fun setEmail(email: String) {
        setState { withEmail(email) }
    }

    fun setFullName(fullName: String) {
        setState { withFullName(fullName) }
    }

    fun setMobileNumber(mobileNumber: String) {
        setState { withMobileNumber(mobileNumber) }
    }

    private fun submitUpdate(state: MemberProfileState) {
        // Exceptions thrown while the validator builds the request are stored as a FailResult. A
        // null request means nothing changed, so nothing is sent and the state is left as it is.
        runCatching {
            buildUpdateRequest(state)
        }.onSuccess { request ->
            if (request != null) {
                execute(updateTeamMember.runOrganizationAction(state.orgId, state.teamMember.memberId, request)) {
                    applyResult(this, it)
                }
            }
        }.onFailure { error ->
            setState { withError(error) }
        }
    }

    private fun MemberProfileState.withError(error: Throwable): MemberProfileState {
        return copy(updateTeamMemberRequest = FailResult<Any>(error))
    }

    private fun buildUpdateRequest(state: MemberProfileState): TeamMemberState.ContactState? {
        return if (state.pendingChanges.hasPendingChanges()) validator.buildRequest(state.pendingChanges) else null
    }

    /**
     * Typing a value equal to the stored email resets the override to null, so undoing an edit
     * leaves no pending change.
     */
    private fun MemberProfileState.withEmail(email: String) = copy(
        pendingChanges = pendingChanges.copy(email = if (email == teamMember.email) null else email),
        invalidateTextFields = false,
        updateTeamMemberRequest = updateTeamMemberRequest.withoutAnyError(ValidationErrorType.EmailRequired, ValidationErrorType.EmailInvalid)
    )

    private fun MemberProfileState.withFullName(fullName: String) = copy(
        pendingChanges = pendingChanges.copy(name = if (fullName == teamMember.displayName) null else fullName),
        invalidateTextFields = false,
        updateTeamMemberRequest = updateTeamMemberRequest.withoutAnyError(
            ValidationErrorType.NameRequired,
            ValidationErrorType.NameAtLeast2Words
        )
    )

    /**
     * Unlike name and email, undoing a mobile edit stores the member's number rather than null,
     * because hasPendingChanges compares mobile against the member.
     */
    private fun MemberProfileState.withMobileNumber(mobileNumber: String) = copy(
        pendingChanges = pendingChanges.copy(
            mobileNumber = if (mobileNumber == teamMember.mobileNumber) teamMember.mobileNumber else mobileNumber
        ),
        invalidateTextFields = false,
        updateTeamMemberRequest = updateTeamMemberRequest.withoutAnyError(
            ValidationErrorType.MobilePhoneCannotBeBlank,
            ValidationErrorType.MobilePhoneInvalid
        )
    )

    /**
     * On success the value is cast to TeamMember and becomes the new baseline, with mobile
     * re-seeded as in the Args constructor. On any other result the pending edits are kept, so
     * they survive for another submit.
     */
    private fun applyResult(state: MemberProfileState, result: StatefulModel<*>): MemberProfileState {
        return state.copy(
            pendingChanges = if (result is SuccessResult<*>) {
                val member = result.value as TeamMember
                MemberProfileState.PendingChanges(member, mobileNumber = member.mobileNumber)
            } else state.pendingChanges,
            invalidateTextFields = result is SuccessResult<*>,
            updateTeamMemberRequest = result
        )
    }

    companion object : AbstractViewModelFactory(MemberProfileViewModel::class)
}
