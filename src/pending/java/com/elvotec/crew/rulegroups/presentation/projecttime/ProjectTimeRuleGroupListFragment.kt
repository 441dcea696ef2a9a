package com.elvotec.crew.rulegroups.presentation.projecttime

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.common.clicks
import com.airbnb.epoxy.ModelCollector
import com.airbnb.mvrx.args
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.RulegroupsFragmentRulesListBinding
import rulegroups2.EmployeeCacheSelector

class ProjectTimeRuleGroupListFragment :
    BaseFragment<RulegroupsFragmentRulesListBinding>(RulegroupsFragmentRulesListBinding::inflate) {
    /**
     * Scoped to the parent fragment, so it is shared with other fragments under the same parent.
     */
    private val viewModel: ProjectTimeRuleGroupsViewModel by parentFragmentViewModel()

    private val showDefault: Boolean by args()

    override fun invalidate() {
        withState(viewModel) { state ->
            // The add button is hidden while the default rule groups are shown
            binding.ruleGroupAddButton.isVisible = !showDefault

            components<RefreshableListComponent>()?.withModels(state.ruleGroupInfos) {
                addRuleGroupModels(state)
            }
        }
    }

    private fun ModelCollector.addRuleGroupModels(state: ProjectTimeRuleGroupState): Boolean {
        // showDefault picks the enabled rule groups; otherwise the disabled ones are listed. A
        // null list adds no rows.
        val ruleGroups = when (showDefault) {
            true -> state.enabledRuleGroups
            false -> state.disabledRuleGroups
        }
        ruleGroups?.forEach { ruleGroup ->
            add(
                EmployeeCacheSelector().apply {
                    id(ruleGroup.id)
                    title(ruleGroup.name)
                    // Every row is drawn as selected, whatever the state holds.
                    selected(true)
                    image(R.drawable.icn_rule_group)
                    // The count is passed twice: once to choose the plural form and once as the
                    // format argument, e.g. 3 gives the plural form containing "3".
                    subtitle(resources.getQuantityString(R.plurals.rule_groups_employees_count, ruleGroup.employeeCount, ruleGroup.employeeCount))
                    onClick { viewModel.onRuleGroupClicked(ruleGroup) }
                },
            )
        }

        // True only when at least one row was added; both null and empty lists give false.
        return !ruleGroups.isNullOrEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindPendingActions(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            components.add(
                RefreshableListComponent(
                    recyclerView = refreshableList,
                    fab = ruleGroupAddButton,
                    onRefresh = viewModel::loadRuleGroups,
                ),
            )

            disposables += ruleGroupAddButton.clicks().subscribe {
                viewModel.clearRuleGroupSelection()
            }
        }
    }
}
