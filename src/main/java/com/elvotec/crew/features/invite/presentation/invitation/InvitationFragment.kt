/*
 * Drives the employee invitation form. Input from the text fields, the time-tracking switch and
 * the buttons is sent into InvitationViewModel, and each state change comes back through
 * invalidate into onStateChanged and renderForm, which refill the fields and show per-field
 * errors. The nested InvitationPresenter owns four labeled value rows (time approver, overtime
 * status, overtime rule and break policy) and the pickers behind them; each row's lambda reads the
 * current state when it runs. The results of sending the invite and of loading overtime rules are
 * watched in onCreate, and the overtimeRetryPending flag links a reload started on request to its
 * error reporting.
 */
package com.elvotec.crew.features.invite.presentation.invitation

import app.access.Employee
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.timecards.alerts.TimeApproverPicker
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.elvotec.core.presentation.component.BindingPresenter
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.common.SubscriptionContainer
import app.common.clicks
import app.common.navigationClicks
import app.common.setTextIfChanged
import app.common.trimmedTextChanges
import app.common.updateError
import com.elvotec.crew.databinding.InviteFragmentInvitationBinding
import app.core.device.openUrlFromResource
import employee.invite.InvitationState
import employee.invite.InvitationViewModel
import invite.InvitationContent
import invite.InvitationError.ApproverRequired
import invite.InvitationError.FullNameRequired
import invite.InvitationError.InvalidEmail
import invite.InvitationError.InvalidMobile
import invite.InvitationError.InvalidOvertimeRule
import labeledvalue.LabeledValueHolder
import app.auth.model.StatefulModel as Async
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.auth.model.containsError
import app.forms.ExemptionStatus as OvertimeStatusOption
import app.ui.selection.PolicySelectionAdapter
import app.ui.selection.RuleSelectionAdapter
import app.ui.selection.StatusSelectionAdapter

/**
 * The view model is scoped to this fragment; MvRx calls invalidate whenever its state changes.
 */
class InvitationFragment : BaseFragment<InviteFragmentInvitationBinding>(InviteFragmentInvitationBinding::inflate) {
    private val viewModel: InvitationViewModel by fragmentViewModel()

    // Set when the overtime rules are reloaded on request, so only that reload reports its error.
    private var overtimeRetryPending = false

    /**
     * Renders a snapshot of the current state, so each call reflects only the latest state and not
     * the steps that led to it.
     */
    override fun invalidate(): Unit = withState(viewModel) { onStateChanged(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // UniqueOnly with a fixed key keeps the same Async result from being delivered again, so a
        // recreated view does not repeat the toast or the error.
        viewModel.onAsync(InvitationState::sendInviteRequest, UniqueOnly("sendInviteError"), { error ->
            if (error !is FormValidationError) {
                handleError(error) { viewModel.submit() }
            }
        }) {
            Toast.makeText(requireActivity(), R.string.invitation_sent, Toast.LENGTH_LONG)
                .show()
        }

        viewModel.onAsync(
            InvitationState::overtimeRulesRequest,
            UniqueOnly("overtimeRulesError"),
            {
                // Errors are reported only for a load started by applyOvertimeRule or by an
                // earlier retry. The flag is cleared first so that one failure is reported once,
                // and the retry action sets it again before reloading.
                if (overtimeRetryPending) {
                    overtimeRetryPending = false
                    handleError(it) {
                        overtimeRetryPending = true
                        viewModel.refreshOvertimeRules()
                    }
                }
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must be registered before any renderForm call, because
        // stateHolder.component returns null until then and the row updates are skipped.
        stateHolder += InvitationPresenter()

        // The title, helper text and end icon depend only on the role and the worker flag, so they
        // are drawn once per view and not on every state change.
        withState(viewModel) { renderInvitation(it) }

        binding.emailInputContainer.setEndIconOnClickListener(::openHelp)

        with(disposables) {
            this += binding.toolbar.navigationClicks().subscribe { viewModel.navigateBack() }
            this += binding.addContactButton.clicks().subscribe { viewModel.loadContactDetails() }

            this += binding.nameInput.trimmedTextChanges().subscribe { viewModel.setFullName(it) }
            this += binding.emailInput.trimmedTextChanges().subscribe { viewModel.setEmail(it) }
            this += binding.mobileInput.trimmedTextChanges().subscribe { viewModel.setMobile(it) }
            // skipInitialValue drops the value emitted on subscription, so setting up the view
            // does not send setIncludeOvertime.
            this += binding.timeTrackingEnabledSwitch.checkedChanges().skipInitialValue().subscribe { viewModel.setIncludeOvertime(it) }
            this += binding.sendInviteButton.clicks().subscribe { viewModel.submit() }
        }
    }

    private fun onStateChanged(state: InvitationState) {
        if (state.sendInviteRequest is LoadingState) {
            showLoader(R.string.sending_invite)
        } else {
            hideLoader()
        }

        // The rule row shows its loading state only while the rules request is LoadingState.
        stateHolder.component<InvitationPresenter>()?.overtimeRuleHolder
            ?.setLoading(state.overtimeRulesRequest is LoadingState)

        renderForm(state.invitation, state.sendInviteRequest)
    }

    private fun renderInvitation(state: InvitationState) {
        val invitation = state.invitation
        binding.toolbar.title = getString(R.string.connecting_role, getString(invitation.roleContent.nameId))
        // Only worker invitations get the helper text; every other role gets an empty string.
        binding.emailInputContainer.helperText = if (state.isWorker()) getString(R.string.invitation_email_helper) else ""
        // Admin invitations lose the end icon, so openHelp cannot be reached from the email field.
        if (state.invitation.role == Employee.EmployeeRole.Admin) {
            binding.emailInputContainer.endIconDrawable = null
        }
    }

    private fun openHelp(@Suppress("UNUSED_PARAMETER") view: View) {
        requireActivity().openUrlFromResource(R.string.help_invite_employee)
    }

    private fun renderForm(invitation: InvitationContent, inviteRequest: Async<*>) {
        binding.nameInput.setTextIfChanged(invitation.firstLastName)
        // The second argument is true when the request holds no FullNameRequired error. For
        // example, a submit that fails with FullNameRequired passes false here.
        binding.nameInputContainer.updateError(
            R.string.error_full_name_required,
            !inviteRequest.containsError(FullNameRequired)
        )

        binding.emailInput.setTextIfChanged(invitation.email)
        binding.emailInputContainer.updateError(
            R.string.error_email_invalid,
            !inviteRequest.containsError(InvalidEmail)
        )

        binding.mobileInput.setTextIfChanged(invitation.mobile)
        binding.mobileInputContainer.updateError(
            if (invitation.mobile.isEmpty()) R.string.phone_contact_labored_optional else R.string.phone_contact_invalid,
            !inviteRequest.containsError(InvalidMobile)
        )

        // The comparison skips setting the switch to the value it already has. A real change still
        // emits through checkedChanges and sends the same value back to setIncludeOvertime.
        if (binding.timeTrackingEnabledSwitch.isChecked != invitation.isTimeTrackingEnabled) {
            binding.timeTrackingEnabledSwitch.isChecked = invitation.isTimeTrackingEnabled
        }

        stateHolder.component<InvitationPresenter>()
            ?.bindInvitation(invitation, inviteRequest)
    }

    /**
     * Holds the picker-backed rows. It is built after onViewCreated registers it, so it can use
     * binding directly.
     */
    private inner class InvitationPresenter : BindingPresenter<InviteFragmentInvitationBinding>(binding) {
        /**
         * A null selection is ignored, so the current approver stays as it is.
         */
        private val timeApproverPicker = TimeApproverPicker(this@InvitationFragment) { it?.let(viewModel::setTimeApprover) }
        private val timeApproverHolder = LabeledValueHolder(binding.timeApproverContainer, this@InvitationFragment, R.string.time_approval_label, R.string.sudo_comment) { observeTimeApprover(this@InvitationFragment, this@InvitationPresenter) }

        private val statusAdapter = StatusSelectionAdapter(this@InvitationFragment, viewModel::setStatus)
        private val overtimeStatusHolder = LabeledValueHolder(binding.overtimeStatusContainer, this@InvitationFragment, R.string.overtime_status_title, R.string.overtime_status_comment) { observeOvertimeStatus(this@InvitationFragment, this@InvitationPresenter) }

        private val ruleAdapter = RuleSelectionAdapter(this@InvitationFragment, viewModel::setOvertimeRule)
        /**
         * Not private, because onStateChanged toggles its loading state.
         */
        val overtimeRuleHolder = LabeledValueHolder(binding.overtimeRuleContainer, this@InvitationFragment, R.string.overtime_rule_title, R.string.invitation_overtime_rule_comment) { observeOvertimeRule(this@InvitationFragment, this@InvitationPresenter) }

        private val policyAdapter = PolicySelectionAdapter(this@InvitationFragment, viewModel::setPolicyOption)
        private val breakPolicyHolder = LabeledValueHolder(binding.breakPolicyContainer, this@InvitationFragment, R.string.break_policy_title, R.string.worker_dashboard_breaks_paid_comment) { observeBreakPolicy(this@InvitationFragment, this@InvitationPresenter) }

        /**
         * Binds all four rows to the container's subscriptions so that they share its lifetime.
         */
        override fun bind(subscriptions: SubscriptionContainer) {
            timeApproverHolder.bind(subscriptions)
            overtimeStatusHolder.bind(subscriptions)
            overtimeRuleHolder.bind(subscriptions)
            breakPolicyHolder.bind(subscriptions)
        }

        fun bindInvitation(invitation: InvitationContent, inviteRequest: Async<*>) {
            // The row is highlighted unless the last request failed with ApproverRequired; with no
            // approver chosen, the value is null.
            timeApproverHolder.setValue(
                value = invitation.timeApprover?.personalDetails?.fullName,
                highlighted = !inviteRequest.containsError(ApproverRequired)
            )

            overtimeStatusHolder.setValue(
                value = getString(invitation.overtimeStatusOption.nameResId),
            )

            // The rule row's content is visible only for NonExempt, yet its value and highlight
            // are still updated for every status.
            overtimeRuleHolder.setContentVisible(invitation.overtimeStatusOption == OvertimeStatusOption.NonExempt)
            overtimeRuleHolder.setValue(
                value = invitation.overtimeRule?.name,
                highlighted = !inviteRequest.containsError(InvalidOvertimeRule)
            )

            breakPolicyHolder.setValue(
                value = getString(invitation.mealBreakPolicyOption.nameResId),
            )
        }

        private fun observeTimeApprover(
            fragment: InvitationFragment,
            presenter: InvitationPresenter,
        ) = withState(fragment.viewModel) { applyTimeApprover(presenter, it) }

        private fun applyTimeApprover(presenter: InvitationPresenter, state: InvitationState) {
            // Without a current employee there is no organization to pass, so the picker is not
            // called.
            state.currentEmployee ?: return
            presenter.timeApproverPicker.selectApprover(
                organization = state.currentEmployee.organization,
                employeeId = state.invitation.timeApprover?.id,
            )
        }

        private fun observeOvertimeStatus(
            fragment: InvitationFragment,
            presenter: InvitationPresenter,
        ) = withState(fragment.viewModel) { applyOvertimeStatus(presenter, it) }

        private fun applyOvertimeStatus(presenter: InvitationPresenter, state: InvitationState) {
            // Uses the same guard as the approver row, even though no employee data is used below.
            state.currentEmployee ?: return
            presenter.statusAdapter.select(state.invitation.overtimeStatusOption)
        }

        private fun observeOvertimeRule(
            fragment: InvitationFragment,
            presenter: InvitationPresenter,
        ) = withState(fragment.viewModel) { applyOvertimeRule(presenter, it) }

        private fun applyOvertimeRule(presenter: InvitationPresenter, state: InvitationState) {
            // Loaded rules are shown with the current rule selected. Otherwise a reload is
            // requested with the flag set, so that a failure of this reload reaches the handler in
            // onCreate instead of staying silent.
            if (state.overtimeRulesRequest is SuccessResult) {
                presenter.ruleAdapter.show(state.overtimeRulesRequest.value as List<Any?>, state.invitation.overtimeRule)
            } else {
                overtimeRetryPending = true
                viewModel.refreshOvertimeRules()
            }
        }

        private fun observeBreakPolicy(
            fragment: InvitationFragment,
            presenter: InvitationPresenter,
        ) = withState(fragment.viewModel) { applyBreakPolicy(presenter, it) }

        private fun applyBreakPolicy(presenter: InvitationPresenter, state: InvitationState) {
            // Unlike the approver and status rows, this row opens whether or not a current
            // employee exists.
            presenter.policyAdapter.select(state.invitation.mealBreakPolicyOption)
        }
    }
}
