package com.elvotec.crew.organization.presentation.manageteam

import android.content.Context
import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.p
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.common.clicks
import app.common.navigationClicks
import app.common.showPopupList
import app.common.textChanges
import databinding.OrgFragmentTeamMembersListBinding
import helpers.label
import helpers.showAlert
import items.TeamMemberItemModel_
import kotlin.reflect.KProperty
import logging.Logger
import app.model.SubscriptionStatus
import app.auth.model.LoadingState
import teammembers.TeamMembersState
import teammembers.TeamMembersViewModel
import viewmodel.DelegateProvider
import viewmodel.FragmentViewModelContext
import viewmodel.ViewModelConfig
import viewmodel.ViewModelProvider
import viewmodel.fragmentArguments
import viewmodel.withState

class TeamMembersFragment : BaseFragment<OrgFragmentTeamMembersListBinding>(OrgFragmentTeamMembersListBinding::inflate) {

    // View model scoped to this fragment, keyed by the view model's class name
    private val viewModel: TeamMembersViewModel by run {
        val viewModelClass = TeamMembersViewModel::class

        object : DelegateProvider<TeamMembersFragment, TeamMembersViewModel>() {
            override fun provideDelegate(
                thisRef: TeamMembersFragment,
                property: KProperty<*>
            ): Lazy<TeamMembersViewModel> =
                ViewModelConfig.delegateFactory.createLazyViewModel(
                    thisRef,
                    property,
                    viewModelClass,
                    { viewModelClass.java.name },
                    TeamMembersState::class,
                    false
                ) { stateFactory ->
                    ViewModelProvider.get(
                        viewModelClass.java,
                        TeamMembersState::class.java,
                        FragmentViewModelContext(
                            this@TeamMembersFragment.requireActivity(),
                            this@TeamMembersFragment.fragmentArguments(),
                            this@TeamMembersFragment
                        ),
                        viewModelClass.java.name,
                        stateFactory = stateFactory
                    )
                }
        }
    }

    private fun observeState() {
        withState(viewModel) { state -> bindStatusButton(this, state) }
    }

    override fun invalidate() {
        withState(viewModel) { state -> renderState(this, state) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // System back and the toolbar navigation icon both route through viewModel.navigateBack,
        // so both exit the same way.
        this.setBackPressHandler(viewModel::navigateBack)

        bindPendingActions(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        stateHolder.addComponent(
            RefreshableListComponent(
                contentLayout = binding.refreshableList,
                onLoadMore = viewModel::loadMoreTeamMembers,
                onRefresh = viewModel::reloadTeamMembers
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
            binding.searchQueryInput.textChanges(ignoreDelete = true).subscribe { query ->
                viewModel.setSearchQuery(query)
            }
        )

        subscriptions.add(
            binding.statusButton.clicks().subscribe {
                // Each click opens the status popup from a snapshot of the state at click time. It
                // does not subscribe to later changes.
                observeState()
            }
        )

        subscriptions.add(
            binding.inviteToolButton.clicks().subscribe {

                // Reads the current state synchronously so the alert uses the organization as it
                // is at the moment of the click.
                val state = stateOf(viewModel)

                showAlert(
                    state.organization,
                    viewModel::navigateToAddPayPeriod,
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
            // A missing list component makes requireNotNull throw. A strict registry rethrows it;
            // otherwise it is logged and list rendering is skipped for this pass, but the status
            // button text below is still updated. This covers invalidate running before
            // onViewCreated has registered the component.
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

            binding.statusButton.text = state.status.label(fragment.requireContext())
        }

        private fun RefreshableListComponent.addItems(
            models: p,
            state: TeamMembersState,
            fragment: TeamMembersFragment
        ): Boolean {

            val members = state.teamMembersRequest()?.data

            // The empty-state row appears only once loading has ended with no members. While a
            // request is loading and no data exists yet, no rows are added.
            if (members.isNullOrEmpty() && state.teamMembersRequest !is LoadingState) {
                models.addEmptyItem(string = R.string.no_team_members_yet)
            }
            else {
                members?.forEach { member ->

                    models.add(
                        TeamMemberItemModel_()
                            .id(member.id)
                            .employeeInfo(member)
                            .onClick(fragment.viewModel::navigateToMemberDetail)
                    )
                }
            }

            // True only when at least one member row was added. The empty-state row does not
            // count.
            return !members.isNullOrEmpty()
        }

        private fun bindStatusButton(fragment: TeamMembersFragment, state: TeamMembersState) =
            with(fragment) {

                // The button stays selected while the popup is open. onStatusDismissed clears it.
                fragment.binding.statusButton.isSelected = true

                showPopupList(
                    anchorView = fragment.binding.statusButton,
                    items = SubscriptionStatus.values().asList(),
                    selected = state.status,
                    formatItem = ::formatStatus,
                    onDismissed = { onStatusDismissed(fragment) },
                    onSelected = { status -> onStatusSelected(fragment, status) }
                )
            }

        private fun formatStatus(status: SubscriptionStatus, index: Int, ctx: Context) =
            status.label(ctx)

        private fun onStatusDismissed(fragment: TeamMembersFragment) {
            // The popup can be dismissed after the view is gone. Touching binding then would fail,
            // so the reset is skipped.
            if (fragment.hasBinding()) {
                fragment.binding.statusButton.isSelected = false
            }
        }

        private fun onStatusSelected(fragment: TeamMembersFragment, status: SubscriptionStatus) =
            with(fragment) { viewModel.setStatusFilter(status) }
    }
}
