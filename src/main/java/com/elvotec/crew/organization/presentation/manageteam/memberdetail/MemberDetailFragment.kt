/*
 * Shows one team member's detail screen: the employee name in the header and toolbar, a loader
 * while requests run, a status action button, and a tabbed pager of member settings. onCreate
 * subscribes to three async request results in the view model and turns them into a retry call or
 * snackbars anchored to the pager. invalidate runs on every state change and rereads the whole
 * state. Tabs are built lazily by setupTabs, which waits until the member and organization are
 * loaded. Back presses from the toolbar and the system both go through onBackPressed, which blocks
 * leaving while any tab has unsaved changes.
 */
package com.elvotec.crew.organization.presentation.manageteam.memberdetail

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.auth.model.FailResult as Fail
import app.auth.model.SuccessResult as Success
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.ui.binding.MainPagerBinding as TeammembersFragmentMemberDetailBinding
import app.common.clicks
import app.common.getDrawableCompat
import app.common.navigationClicks
import app.common.setBottomNavVisible
import app.common.setTextColorAttr
import app.common.showAlert
import app.common.showSnackBar
import app.model.ActivationStatus
import io.reactivex.rxjava3.disposables.Disposable
import app.geo.capitalizeWords
import app.geo.joinWithConjunction

class MemberDetailFragment :
    BaseFragment<TeammembersFragmentMemberDetailBinding>(TeammembersFragmentMemberDetailBinding::inflate) {

    private val viewModel: MemberDetailViewModel by fragmentViewModel()

    /**
     * Only selection acts: it stores the tab position in the view model, and setupTabs later reads
     * it back as selectedTab to restore the pager page.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            viewModel.selectTab(tab.position)

            // force bottom navigation to be visible when user explicitly navigate to a different tab
            setBottomNavVisible(true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // don't do anything
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // don't do anything
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each subscription has its own UniqueOnly key, so MvRx delivers a given result to that
        // callback once rather than again when the subscription is rebuilt. On a failed member
        // load, loadTeamMember is handed to handleError as the action to repeat.
        viewModel.onAsync(
            asyncProp = MemberDetailState::teamMemberRequest,
            deliveryMode = UniqueOnly("updateError"),
            onFail = { error: Throwable ->
                handleError(error, viewModel::loadTeamMember)
            }
        )

        viewModel.onAsync(
            asyncProp = MemberDetailState::resendInviteRequest,
            deliveryMode = UniqueOnly("resendError"),
            onFail = { showSnackBar(4000) { it.setText(R.string.member_detail_error_invite_failed); it.setAnchorView(binding.pager) } },
            onSuccess = { showSnackBar(4000) { it.setText(getString(R.string.member_detail_invite_success, currentState(viewModel).employeeName)); it.setAnchorView(binding.pager) } }
        )

        // Any failure of this request shows the already-invited text, whatever the cause.
        viewModel.onAsync(
            asyncProp = MemberDetailState::sendInviteRequest,
            deliveryMode = UniqueOnly("sendError"),
            onFail = { showSnackBar(4000) { it.setText(getString(R.string.member_dateil_error_invite_email_is_already_invited, currentState(viewModel).employeeName)); it.setAnchorView(binding.pager) } },
            onSuccess = { showSnackBar(4000) { it.setText(getString(R.string.member_dateil_invite_success, currentState(viewModel).employeeName)); it.setAnchorView(binding.pager) } }
        )

        // System back uses the same pending-changes check as the toolbar arrow.
        setBackPressHandler(::onBackPressed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These subscriptions share the disposables container that setupTabs also uses to detach
        // the tab mediator.
        with(disposables) {
            add(
                binding.toolbar
                    .navigationClicks()
                    .subscribe { onBackPressed() }
            )

            add(
                binding.actionButton
                    .clicks()
                    .subscribe { showActivationDialog() }
            )
        }
    }

    /**
     * With unsaved tab changes, the dialog is shown and the selection is kept; its positive action
     * then calls the same clearSelection.
     */
    private fun onBackPressed() {
        withState(viewModel) { state ->
            if (state.tabPendingChanges.hasAnyChanges()) {
                showPendingTabsDialog()
                return@withState
            }
            viewModel.clearSelection()
        }
    }

    /**
     * Branches are checked in a fixed order: failed load, not-yet-successful load, inactive,
     * archived, then role. For example, a loaded member with isActive false gets the invite label
     * no matter their role.
     */
    private fun updateStatusButton(state: MemberDetailState) {
        if (state.teamMemberRequest is Fail<*>) {
            binding.actionButton.isVisible = false
            return
        }
        // A loading or uninitialized request leaves the button exactly as the last call set it.
        if (state.teamMemberRequest !is Success<*>) return
        // Resets the text color on each pass, so the error color set for the ACTIVATED role does
        // not remain after the role changes.
        binding.styleStatusButtonActivated()
        if (!state.isActive) {
            binding.actionButton.isVisible = true
            binding.actionButton.setText(R.string.team_management_activation_invite_staff)
            return
        }
        if (state.isArchived) {
            binding.actionButton.isVisible = true
            binding.actionButton.setText(R.string.team_management_activation_archived_staff)
            return
        }
        when (state.role) {
            null -> binding.actionButton.isVisible = false
            ActivationStatus.ACTIVATED -> {
                binding.actionButton.isVisible = true
                binding.styleStatusButtonDeactivated()
                binding.actionButton.setText(R.string.team_management_activate_team_member)
            }
            ActivationStatus.DEACTIVATED -> {
                binding.actionButton.isVisible = true
                binding.actionButton.setText(R.string.team_management_deactivate_team_member)
            }
        }
    }

    /**
     * Follows the same branch order as updateStatusButton, so the click matches the label shown.
     * Only the ACTIVATED role asks for confirmation before saving; DEACTIVATED saves at once.
     */
    private fun showActivationDialog() {
        withState(viewModel) { state ->
            if (!state.isActive) {
                viewModel.sendInvite()
            } else if (state.isArchived) {
                viewModel.resendInvite()
            } else {
                when (state.role) {
                    ActivationStatus.ACTIVATED -> {
                        showAlert {
                            setTitle(R.string.team_management_activate_staff)
                            setMessage(getString(R.string.team_management_activation_confirmation, state.employeeName))
                            setPositiveButton(R.string.team_management_activate_team_member) { _, _ -> viewModel.saveTeamMember(false) }
                            setNegativeButton(R.string.cancel) { _, _ -> }
                        }
                    }
                    ActivationStatus.DEACTIVATED -> viewModel.saveTeamMember(true)
                    null -> Unit
                }
            }
        }
    }

    private fun TeammembersFragmentMemberDetailBinding.styleStatusButtonDeactivated(
    ) {
        actionButton.setTextColorAttr(R.attr.colorError)
    }

    private fun TeammembersFragmentMemberDetailBinding.styleStatusButtonActivated(
    ) {
        actionButton.setTextColorAttr(R.attr.colorPrimary)
    }

    /**
     * Each pending change's string is looked up and capitalized, then the strings are joined into
     * one phrase. displayName may be null if the member is not loaded.
     */
    private fun showPendingTabsDialog() = withState(viewModel) { state ->
        val pendingFieldsMsg = state.tabPendingChanges.getChangeMessageIds().map { getString(it).capitalizeWords() }.joinWithConjunction()

        showAlert {
            setTitle(R.string.missing_field)
            setMessage(getString(R.string.missing_field_messages, state.teamMember?.displayName, pendingFieldsMsg))
            setNegativeAction(R.string.cancel)
            setPositiveAction(R.string.retry) { viewModel.clearSelection() }
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        val employeeName = state.employeeName

        binding.headerText.text = employeeName
        binding.collapsingToolbar.title = employeeName

        // One loader covers every in-flight request the state reports.
        if (state.hasPendingRequest) showLoader() else hideLoader()

        updateStatusButton(state)

        // Called on every state change, but it builds the tabs only once.
        setupTabs()
    }

    private fun setupTabs() {
        withState(viewModel) { state ->
            val teamMember = state.teamMember ?: return@withState
            if (state.organization == null) return@withState
            // An existing adapter means the tabs are already set up, so later invalidations stop
            // here.
            if (binding.pager.adapter != null) return@withState

            // The adapter receives the current state snapshot. Later state changes do not reach
            // pages it has already created.
            binding.pager.adapter = MemberDetailPagerAdapter(this, state, teamMember)
            // Swiping is disabled, so pages change only through the tabs.
            binding.pager.isUserInputEnabled = false
            // Passing false jumps to the stored tab without animation, for example when the view
            // is recreated.
            binding.pager.setCurrentItem(state.selectedTab, false)
            binding.tabs.isVisible = true
            binding.tabs.addOnTabSelectedListener(tabSelectedListener)

            // Icons are looked up by position in Tab.values(), so the enum order must match the
            // adapter's positions.
            val tabLayoutMediator = TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
                tab.icon = requireContext().getDrawableCompat(MemberDetailState.Tab.values()[position].tabIconId)
            }
            tabLayoutMediator.attach()

            // Detaches the mediator when the disposables are cleared, together with the click
            // subscriptions.
            disposables.add(Disposable.fromAction { tabLayoutMediator.detach() })
        }
    }
}
