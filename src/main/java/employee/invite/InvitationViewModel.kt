/*
 * Drives the employee invitation form. Each setter copies InvitationState and clears the matching
 * validation error once its field becomes valid, and submit checks every field before sending the
 * invite. State comes in from three sources: the employee cache, contact details subscribed to on
 * creation, and the overtime-rules fetch. An observer reacts to each state: it routes non-admins
 * to the Unauthorized result, starts a rule fetch while none exists, and routes a successful send
 * to the Sent result. Validation errors and the send result share the sendInviteRequest slot.
 * Errors are stored there as a FailResult wrapping a FormValidationError.
 */
package employee.invite

import app.access.Employee
import app.access.Employee.EmployeeRole
import app.access.EmployeeInfo
import app.access.Organization
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.auth.model.withoutError
import app.auth.storage.EmployeeCache
import app.cache2.PhoneNumber
import app.common.splitWordsLimited
import app.domain.ItemFetcher
import app.forms.ExemptionStatus
import app.forms.PayType
import app.model.FederalOvertimeRule
import app.model.OvertimeExemption
import app.model.OvertimeRule
import app.model.StateOvertimeRule
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import com.elvotec.core.presentation.model.FormValidationError
import timber.log.Timber as Logger2
import employee.EmployeeInvite
import io.reactivex.rxjava3.disposables.Disposable
import invite.InvitationContent
import invite.InvitationError
import invite.InviteResultScreen
import reports.usecase.ReportRepositoryHolder
import reports.usecase.ReportUseCase
import app.navigation.Navigator

class InvitationViewModel(
    initialState: InvitationState,
    employeeCache: EmployeeCache,
    private val getContactDetails: ReportRepositoryHolder,
    private val getOvertimeRules: ItemFetcher,
    private val sendEmployeeInvite: ReportUseCase,
    private val navigator: Navigator
) : BaseViewModel<InvitationState>(initialState) {

    companion object : AbstractViewModelFactory(InvitationViewModel::class)

    init {
        /**
         * Each cache emission is reduced through onCurrentEmployeeChanged. This is what sets
         * currentEmployee, which both submit and the onEach observer need before they do anything.
         */
        observeState(employeeCache.valueChanges()) { onCurrentEmployeeChanged(this, it) }

        (
            getContactDetails.loadReport().subscribe { contactDetails ->
                if (contactDetails.firstLastName.isNotBlank()) {
                    // Blank contact fields are skipped, so prefilling never writes an empty string
                    // over the form. Non-blank values go through the same setters a user edit
                    // uses, so they also clear the matching errors.
                    setFullName(contactDetails.firstLastName)
                }

                if (contactDetails.email.isNotBlank()) {
                    setEmail(contactDetails.email)
                }

                if (contactDetails.mobile.isNotBlank()) {
                    setMobile(contactDetails.mobile)
                }
            }
        ).addDisposable()

        /**
         * Only the first matching branch runs. A non-admin is routed to Unauthorized before any
         * fetch. A fetch starts only while the rule request is still EmptyItemModel. Sent is shown
         * only once that request is no longer empty.
         */
        onEach { state ->
            val currentEmployee = state.currentEmployee ?: return@onEach
            when {
                currentEmployee.role != EmployeeRole.Admin -> {
                    store.showData(InviteResultScreen.InviteResult.Unauthorized)
                }
                state.overtimeRulesRequest == EmptyItemModel -> {
                    fetchOvertimeRules(currentEmployee.organization)
                }
                state.sendInviteRequest is SuccessResult -> {
                    store.showData(InviteResultScreen.InviteResult.Sent)
                }
            }
        }
    }

    fun submit() = withState(::validateAndSubmit)

    /**
     * Does nothing until currentEmployee is known. Name and email are trimmed before they are
     * checked and sent, but the blank test for the mobile uses the raw text.
     */
    private fun validateAndSubmit(state: InvitationState) {
        val currentEmployee = state.currentEmployee ?: return
        val invitation = state.invitation
        val firstLastName = invitation.firstLastName.trim()
        val email = invitation.email.trim()
        val mobile = PhoneNumber.parse(invitation.mobile)
        val role = invitation.role
        // Workers must have a mobile; other roles only when one was entered.
        val includeMobile = role == EmployeeRole.Worker || invitation.mobile.isNotBlank()

        // Exempt wins over any selected rule. Otherwise a chosen rule makes the employee NonExempt
        // with that rule. With neither, the status is null, which raises InvalidOvertimeRule
        // below.
        val overtimeExemptionStatus = when {
            invitation.overtimeStatusOption == ExemptionStatus.Exempt -> OvertimeExemption.Exempt
            invitation.overtimeRule != null -> OvertimeExemption.NonExempt(invitation.overtimeRule)
            else -> null
        }

        // An approver is required only for a worker with time tracking on. Any other role, or a
        // worker with tracking off, passes without one.
        val timeApproverRequired = invitation.isTimeTrackingEnabled &&
                role == EmployeeRole.Worker &&
                invitation.timeApprover == null

        // Every failing check is collected rather than stopping at the first, so all invalid
        // fields are reported together. setOfNotNull drops the checks that passed, because their
        // takeIf returned null.
        val errors = setOfNotNull(
            InvitationError.FullNameRequired.takeIf {
                // Passes only when splitWordsLimited(2) returns exactly two parts. withFullName
                // applies the same test when it clears the error.
                firstLastName.splitWordsLimited(2).size != 2
            },
            InvitationError.InvalidEmail.takeIf {
                !state.isValidEmail(email)
            },
            InvitationError.InvalidMobile.takeIf {
                includeMobile && mobile == null
            },
            InvitationError.ApproverRequired.takeIf {
                timeApproverRequired
            },
            InvitationError.InvalidOvertimeRule.takeIf {
                overtimeExemptionStatus == null
            }
        )

        // On any error nothing is sent, and the errors replace whatever sendInviteRequest held,
        // including an earlier send result.
        if (errors.isNotEmpty()) {
            setState { withValidationError(errors) }
            return
        }

        // An empty email is sent as null. checkNotNull cannot throw here, because a null status
        // would already have added InvalidOvertimeRule and returned above.
        val inviteSubmit = sendEmployeeInvite.execute(
            currentEmployee.organization,
            EmployeeInvite(
                role = role,
                firstLastName = firstLastName,
                email = email.takeIf { it.isNotEmpty() },
                mobile = mobile,
                isTimeTrackingEnabled = invitation.isTimeTrackingEnabled,
                timeApprover = invitation.timeApprover,
                overtimeExemptionStatus = checkNotNull(overtimeExemptionStatus),
                isMealBreakPaid = invitation.mealBreakPolicyOption == PayType.Paid
            )
        )

        // The send's result is stored in sendInviteRequest through withSubmitResult. The onEach
        // observer turns a SuccessResult there into the Sent result.
        reduceAfter(inviteSubmit) { withSubmitResult(it) }
    }

    private fun InvitationState.withValidationError(errors: Set<InvitationError>): InvitationState {
        return copy(
            sendInviteRequest = FailResult<Unit>(FormValidationError(errors))
        )
    }

    private fun InvitationState.withSubmitResult(result: StatefulModel<*>): InvitationState {
        return copy(sendInviteRequest = result)
    }

    fun setPolicyOption(policyOption: PayType) = setState { withPolicyOption(policyOption) }

    private fun InvitationState.withPolicyOption(policyOption: PayType): InvitationState {
        return copy(
            invitation = invitation.copy(
                mealBreakPolicyOption = policyOption
            )
        )
    }

    fun setEmail(email: String) = setState { withEmail(email) }

    /**
     * The email is stored untrimmed, exactly as typed. A valid value clears only InvalidEmail. An
     * invalid value leaves the existing errors as they are, because errors are added only by
     * submit.
     */
    private fun InvitationState.withEmail(email: String): InvitationState {
        return copy(
            invitation = invitation.copy(
                email = email
            ),
            sendInviteRequest = if (isValidEmail(email)) {
                this.sendInviteRequest.withoutError(InvitationError.InvalidEmail)
            } else {
                this.sendInviteRequest
            }
        )
    }

    fun setFullName(firstLastName: String) = setState { withFullName(firstLastName) }

    private fun InvitationState.withFullName(firstLastName: String): InvitationState {
        val fullNameValid = firstLastName.splitWordsLimited(2).size == 2
        return copy(
            invitation = invitation.copy(
                firstLastName = firstLastName
            ),
            sendInviteRequest = if (fullNameValid) {
                sendInviteRequest.withoutError(InvitationError.FullNameRequired)
            } else {
                sendInviteRequest
            }
        )
    }

    fun setMobile(mobile: String) = setState { withMobile(mobile) }

    private fun InvitationState.withMobile(mobile: String): InvitationState {
        // Mirrors includeMobile in validateAndSubmit. InvalidMobile is kept only when the mobile
        // is required and does not parse, so a non-worker who blanks the field has the error
        // cleared.
        val mobileRequired = invitation.role == EmployeeRole.Worker || mobile.isNotBlank()
        val isValid = PhoneNumber.parse(mobile) != null
        return copy(
            invitation = invitation.copy(
                mobile = mobile
            ),
            sendInviteRequest = if (mobileRequired && !isValid) {
                this.sendInviteRequest
            } else {
                this.sendInviteRequest.withoutError(InvitationError.InvalidMobile)
            }
        )
    }

    fun setOvertimeRule(overtimeRule: OvertimeRule) = setState { withOvertimeRule(overtimeRule) }

    private fun InvitationState.withOvertimeRule(overtimeRule: OvertimeRule): InvitationState {
        // The error is cleared unconditionally, since any selected rule gives a non-null exemption
        // status on submit.
        return copy(
            invitation = invitation.copy(
                overtimeRule = overtimeRule
            ),
            sendInviteRequest = sendInviteRequest.withoutError(InvitationError.InvalidOvertimeRule)
        )
    }

    fun setStatus(statusOption: ExemptionStatus) = setState { withStatus(statusOption) }

    private fun InvitationState.withStatus(statusOption: ExemptionStatus): InvitationState {
        return copy(
            invitation = invitation.copy(
                overtimeStatusOption = statusOption
            ),
            overtimeRulesRequest = if (statusOption == ExemptionStatus.NonExempt && overtimeRulesRequest is FailResult) {
                EmptyItemModel
            } else {
                overtimeRulesRequest
            }
        )
    }

    fun setTimeApprover(timeApprover: EmployeeInfo) = setState { withTimeApprover(timeApprover) }

    /**
     * Picking any approver satisfies the ApproverRequired check, so that error is cleared.
     */
    private fun InvitationState.withTimeApprover(timeApprover: EmployeeInfo): InvitationState {
        return copy(
            invitation = invitation.copy(
                timeApprover = timeApprover,
            ),
            sendInviteRequest = sendInviteRequest.withoutError(InvitationError.ApproverRequired)
        )
    }

    fun setIncludeOvertime(includeOvertime: Boolean) = setState { withIncludeOvertime(includeOvertime) }

    /**
     * Sets isTimeTrackingEnabled, which decides whether a worker needs an approver. Turning it off
     * does not clear an existing ApproverRequired error.
     */
    private fun InvitationState.withIncludeOvertime(includeOvertime: Boolean): InvitationState {
        return copy(
            invitation = invitation.copy(
                isTimeTrackingEnabled = includeOvertime
            )
        )
    }

    private fun onCurrentEmployeeChanged(state: InvitationState, currentEmployee: Employee): InvitationState {
        val stateInfo = state.currentEmployee
        // Fetched rules are kept only while the organization id is unchanged. A new organization
        // resets them to EmptyItemModel, so the observer fetches that organization's rules.
        val overtimeRules = if (
            stateInfo != null &&
            currentEmployee.organizationId == stateInfo.organizationId
        ) {
            state.overtimeRulesRequest
        } else {
            EmptyItemModel
        }
        // The first employee, or a different one by infoId, starts a fresh form that keeps only
        // the role content and records the new sender. The same employee keeps the entered data,
        // but the approver is looked up again in the refreshed organization, falling back to the
        // employee's own info when it is not found.
        val invitationContent = when {
            stateInfo == null ||
            currentEmployee.infoId != stateInfo.infoId -> {
                InvitationContent(
                    roleContent = state.invitation.roleContent,
                    inviteSender = currentEmployee
                )
            }
            else -> {
                state.invitation.copy(
                    timeApprover = state.invitation.timeApprover?.let {
                        currentEmployee.organization.findTimeApprover(it.id) ?: currentEmployee.info
                    }
                )
            }
        }
        return state.copy(
            invitation = invitationContent,
            currentEmployee = currentEmployee,
            overtimeRulesRequest = overtimeRules
        )
    }

    // Keeps the selected rule if it is still offered, otherwise falls back to the
    // organization's state rule or, failing that, the federal rule.
    private fun selectOvertimeRule(
        invitation: InvitationContent,
        organization: Organization,
        rules: StatefulModel<*>
    ): InvitationContent {
        // Until the rules arrive successfully, the invitation is returned untouched.
        if (rules !is SuccessResult<*>) return invitation

        @Suppress("UNCHECKED_CAST")
        val rulesList = rules.value as List<OvertimeRule>
        if (rulesList.isEmpty()) {
            // An empty list is only logged. Both lookups below then give null, and any stored rule
            // is cleared.
            Logger2.d(IllegalArgumentException("List of overtime rules is empty"))
        }

        // The match is by ruleId, so the stored rule is replaced by the fetched instance with that
        // id.
        val selectedRule = invitation.overtimeRule?.let {
            rulesList.firstOrNull { rule -> rule.ruleId == it.ruleId }
        }

        // An organization whose state has no StateOvertimeRule gets the first FederalOvertimeRule.
        // With neither, the result is null.
        val selectedOrDefaultRule = rulesList.firstOrNull {
            it is StateOvertimeRule && it.state == organization.state
        } ?: rulesList.firstOrNull {
            it is FederalOvertimeRule
        }

        val updatedRule = selectedRule ?: selectedOrDefaultRule
        return when {
            // The same instance is returned when the chosen rule equals the stored one, so no copy
            // is made.
            updatedRule == invitation.overtimeRule -> invitation
            else -> invitation.copy(overtimeRule = updatedRule)
        }
    }

    private fun fetchOvertimeRules(organization: Organization): Disposable {
        // The reducer applies the fetch result. The rule error is cleared only on success when the
        // employee is Exempt or now has a rule, matching the null-status test in
        // validateAndSubmit.
        return execute(getOvertimeRules.fetchForOrganization(organization)) { rules ->
            val updated = selectOvertimeRule(invitation, organization, rules)
            copy(
                invitation = updated,
                overtimeRulesRequest = rules,
                sendInviteRequest = when {
                    rules is SuccessResult<*> && (updated.overtimeStatusOption == ExemptionStatus.Exempt || updated.overtimeRule != null) ->
                        sendInviteRequest.withoutError(InvitationError.InvalidOvertimeRule)
                    else -> sendInviteRequest
                }
            )
        }
    }

    fun navigateBack() = store.showNone()

    fun loadContactDetails() {
        // Only calls clear on getContactDetails and starts no load itself.
        getContactDetails.clear()
    }

    fun refreshOvertimeRules() = withState(::refetchOvertimeRules)

    private fun refetchOvertimeRules(state: InvitationState) {
        // Skips the refetch while a request is loading, so fetches are not run in parallel. It
        // also skips it before the employee is known, since the organization comes from that
        // employee.
        if (state.currentEmployee != null && state.overtimeRulesRequest !is LoadingState) {
            fetchOvertimeRules(state.currentEmployee.organization)
        }
    }

    /**
     * The navigator serves as the store that showData and showNone go through.
     */
    override val store: Navigator = navigator
}
