/*
 * Shows rule groups as a list, picking enabled groups when the showDefault argument is true and
 * disabled ones otherwise. The view model is shared with the parent fragment. onViewCreated
 * registers a RefreshableListComponent, and invalidate then renders each state into it. Row taps
 * and add-button taps go back to the view model.
 */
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
import app.presentation.ProjectTimeRuleGroupState
import app.presentation.RuleGroupListViewModel
import com.elvotec.crew.rulegroups.presentation.list.RuleGroupItemModel

class ProjectTimeRuleGroupListFragment :
    BaseFragment<RulegroupsFragmentRulesListBinding>(RulegroupsFragmentRulesListBinding::inflate) {
    /**
     * Scoped to the parent fragment, so sibling fragments share this state and its actions.
     */
    private val viewModel: RuleGroupListViewModel by parentFragmentViewModel()

    /**
     * Read from the fragment arguments.
     */
    private val showDefault: Boolean by args()

    override fun invalidate() {
        withState(viewModel) { state ->
            // The add button is hidden while the default rule groups are shown
            binding.ruleGroupAddButton.isVisible = !showDefault

            // Rendering is skipped when no component is registered yet, which is the case before
            // onViewCreated adds it. The builder returns whether any rows were added.
            stateHolder.component<RefreshableListComponent>()?.render(state.ruleGroupInfos) {
                addRuleGroupModels(state)
            }
        }
    }

    private fun ModelCollector.addRuleGroupModels(state: ProjectTimeRuleGroupState): Boolean {
        val ruleGroups = when (showDefault) {
            true -> state.getEnabledRuleGroups()
            false -> state.getDisabledRuleGroups()
        }
        // A null list adds no rows.
        ruleGroups?.forEach { ruleGroup ->
            add(
                RuleGroupItemModel().apply {
                    id(ruleGroup.id)
                    title(ruleGroup.name)
                    // Every row shows its chevron, whatever the state holds.
                    showChevron(true)
                    iconRes(R.drawable.icn_rule_group)
                    // employeeCount both selects the plural form and fills in the number, so a
                    // count of 1 uses the singular form.
                    subtitle(resources.getQuantityString(R.plurals.rule_groups_employees_count, ruleGroup.employeeCount, ruleGroup.employeeCount))
                    onClick { viewModel.onRuleGroupClicked(ruleGroup) }
                },
            )
        }

        // Returns false when the list is null or empty.
        return !ruleGroups.isNullOrEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, before any view exists.
        viewModel.bindPendingActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Pull-to-refresh on this component calls refreshRuleGroups.
            stateHolder.add(
                RefreshableListComponent(
                    binding = refreshableList,
                    fab = ruleGroupAddButton,
                    onRefresh = viewModel::refreshRuleGroups,
                ),
            )

            // The subscription is added to disposables rather than held in a local variable.
            disposables += ruleGroupAddButton.clicks().subscribe {
                viewModel.onNewRuleGroupClicked()
            }
        }
    }
}
