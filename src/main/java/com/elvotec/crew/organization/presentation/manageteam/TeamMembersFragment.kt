/*
 * Shows a searchable, refreshable list of team members with a subscription-status filter, driven
 * by a Mavericks view model scoped to this fragment. onViewCreated registers a
 * RefreshableListComponent and turns toolbar, search, status and invite button events into view
 * model calls, keeping the subscriptions in disposables. Each state change reaches invalidate,
 * which renders the list and the status label through renderState. Picking a status in the popup
 * calls setStatusFilter, which yields new state and so another render.
 */
package com.elvotec.crew.organization.presentation.manageteam

import android.content.Context
import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController as p
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.common.clicks
import app.common.navigationClicks
import app.common.showPopupList
import app.common.textChanges
import databinding.OrgFragmentTeamMembersListBinding
import app.ui.helpers.showAlert
import app.ui.helpers.statusLabel as label
import app.forms.TeamMemberItemModel as TeamMemberItemModel_
import timber.log.Timber as Logger
import app.model.SubscriptionStatus
import app.auth.model.LoadingState
import teammembers.TeamMembersState
import teammembers.TeamMembersViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState

class TeamMembersFragment : BaseFragment<OrgFragmentTeamMembersListBinding>(OrgFragmentTeamMembersListBinding::inflate) {

    private val viewModel: TeamMembersViewModel by fragmentViewModel()

    /**
     * Despite its name, this takes one state snapshot and opens the status popup from it; it does
     * not subscribe to later changes.
     */
    private fun observeState() {
        withState(viewModel) { state -> bindStatusButton(this, state) }
    }

    /**
     * Mavericks calls this after state changes, so the list and label are rebuilt from a fresh
     * snapshot each time.
     */
    override fun invalidate() {
        withState(viewModel) { state -> renderState(this, state) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // System back and toolbar navigation both end in navigateBack.
        this.setBackPressHandler(viewModel::navigateBack)

        viewModel.bindPendingActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The component must be registered here before the first render, or renderState finds
        // nothing to draw into.
        stateHolder.addComponent(
            RefreshableListComponent(
                binding.refreshableList,
                onLoadMore = viewModel::loadMoreTeamMembers,
                onRefresh = viewModel::refreshTeamMembers
            )
        )

        binding.toolbar.setTitle(R.string.hub_team_members)

        val subscriptions = disposables

        subscriptions.add(
            binding.toolbar.navigationClicks().subscribe {
                viewModel.navigateBack()
            }
        )

        subscriptions.add(
            binding.searchQueryInput.textChanges().subscribe { query ->
                viewModel.setSearchQuery(query)
            }
        )

        subscriptions.add(
            binding.statusButton.clicks().subscribe {
                // Each click reads the state once, so the popup marks whichever status is current
                // at that moment.
                observeState()
            }
        )

        subscriptions.add(
            binding.inviteToolButton.clicks().subscribe {

                // State is read at click time so the alert gets the latest organization.
                val state = currentState(viewModel)

                showAlert(
                    state.organization,
                    viewModel::openOrganization,
                    { viewModel.openAddMember() }
                )
            }
        )
    }

    companion object {

        private fun renderState(
            fragment: TeamMembersFragment,
            state: TeamMembersState
        ) = with(fragment) {

            // Look up the list component; a missing one only fails hard when the registry is strict
            val registry = fragment.stateHolder
            val componentClass = RefreshableListComponent::class
            // A missing component is only logged and the list is skipped, unless the registry is
            // strict, in which case the error propagates.
            val listComponent = try {
                val component = registry.components[componentClass] as? RefreshableListComponent
                requireNotNull(component) { "A component of ${componentClass.simpleName} type has not been added" }
            } catch (e: Throwable) {
                if (registry.isStrict) throw e
                Logger.tag("ComponentRegistry").d(e)
                null
            }

            if (listComponent != null) {
                listComponent.render(state.teamMembersRequest) {
                    listComponent.addItems(this, state, fragment)
                }
            }

            // The label is refreshed on every render, even when no list component was found.
            binding.statusButton.text = state.status.label(fragment.requireContext())
        }

        private fun RefreshableListComponent.addItems(
            models: p,
            state: TeamMembersState,
            fragment: TeamMembersFragment
        ): Boolean {

            val members = state.teamMembersRequest()?.data

            // Empty data while the request is still loading adds nothing, which avoids a flash of
            // the placeholder. The same empty data after loading adds the "no team members yet"
            // item.
            if (members.isNullOrEmpty() && state.teamMembersRequest !is LoadingState) {
                models.addEmptyItem(titleRes = R.string.no_team_members_yet)
            }
            else {
                members?.forEach { member ->

                    models.add(
                        TeamMemberItemModel_()
                            .id(member.id.toLong())
                            .employeeInfo(member)
                            .onClick(fragment.viewModel::openMemberDetail)
                    )
                }
            }

            // This is true only when at least one member row was added. The empty placeholder
            // counts as false.
            return !members.isNullOrEmpty()
        }

        private fun bindStatusButton(fragment: TeamMembersFragment, state: TeamMembersState) =
            with(fragment) {

                // The button stays selected while the popup is open, and onStatusDismissed clears
                // it.
                fragment.binding.statusButton.isSelected = true

                fragment.binding.statusButton.showPopupList(
                    items = SubscriptionStatus.values().asList(),
                    selectedItem = state.status,
                    displayMapper = { status, index, ctx -> formatStatus(status as SubscriptionStatus, index, ctx) },
                    onDismissHandler = { onStatusDismissed(fragment) },
                    onSelection = { status -> onStatusSelected(fragment, status as SubscriptionStatus) }
                )
            }

        /**
         * Popup entries reuse the same localized label that the button shows.
         */
        private fun formatStatus(status: SubscriptionStatus, index: Int, ctx: Context) =
            status.label(ctx)

        private fun onStatusDismissed(fragment: TeamMembersFragment) {
            // The check skips the reset when the fragment no longer has a binding, for example if
            // the popup is dismissed after its view is gone.
            if (fragment.hasBinding) {
                fragment.binding.statusButton.isSelected = false
            }
        }

        /**
         * The new filter changes state, which triggers invalidate and updates the button text.
         */
        private fun onStatusSelected(fragment: TeamMembersFragment, status: SubscriptionStatus) =
            with(fragment) { viewModel.setStatusFilter(status) }
    }
}
