/*
 * Shows the available roles in an Epoxy-driven list and forwards user actions to the view model.
 * The view model's pending actions are bound once in onCreate. Toolbar back clicks are subscribed
 * in onViewCreated. Each state change re-runs invalidate, which rebuilds the list with one row per
 * role.
 */
package com.elvotec.crew.features.invite.presentation.role

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.common.navigationClicks
import app.roleselection.RoleSelectionState
import app.roleselection.RoleSelectionViewModel
import app.core.device.openUrlFromResource
import com.elvotec.crew.databinding.InviteFragmentRoleSelectionBinding
import com.elvotec.crew.features.invite.presentation.model.RoleListItemModel_

class RoleSelectionFragment :
    BaseFragment<InviteFragmentRoleSelectionBinding>(InviteFragmentRoleSelectionBinding::inflate) {

    private val viewModel: RoleSelectionViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Placed in onCreate, which runs once per fragment instance, rather than in onViewCreated,
        // which can run again whenever the view is recreated.
        viewModel.bindPendingActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposables.add(
            binding.toolbar
                .navigationClicks()
                .subscribe { viewModel.navigateBack() }
        )
    }

    private fun showRoleToolTip() {
        requireActivity().openUrlFromResource(R.string.role_permissions_url)
    }

    override fun invalidate() = withState(viewModel) { state ->
        binding.recyclerView.withModels { buildRoleModels(state, this) }
    }

    private fun buildRoleModels(state: RoleSelectionState, epoxyController: EpoxyController) =
        state.roles.forEach {
            epoxyController.add(
                RoleListItemModel_()
                    .id(it.role.id)
                    .role(it)
                    .onInvite(viewModel::navigateToRole)
                    .onShowToolTip(::showRoleToolTip)
            )
        }
}
