/*
 * Shows one page of rule groups, either enabled or disabled depending on the showDefault argument,
 * taken from the parent tab fragment's view model. onViewCreated registers a
 * RefreshableListComponent in stateHolder. Each invalidate looks that component up and renders the
 * view model's ruleGroupsRequest through it, adding one item per group. Pull-to-refresh calls
 * reload, the add button calls refresh, and tapping an item calls navigateToGroup.
 */
package com.elvotec.crew.rulegroups.presentation.list

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import app.common.clicks
import com.airbnb.mvrx.args
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.RulegroupsFragmentRulesListBinding
import rulegroups2.RuleGroupsListViewModel
import timber.log.Timber

class RuleGroupsListFragment :
    BaseFragment<RulegroupsFragmentRulesListBinding>(RulegroupsFragmentRulesListBinding::inflate) {

    private val viewModel: RuleGroupsListViewModel by parentFragmentViewModel()

    /**
     * Set by the tab's enum through asMavericksArgs: true for Default and false for Groups.
     */
    private val showDefault: Boolean by args()

    override fun invalidate() {
        // The add button is hidden on the Default tab and shown on the other tab.
        withState(viewModel) { state ->
            binding.ruleGroupAddButton.isGone = showDefault

            // A missing component is rethrown in strict registries, otherwise only logged
            val registry = stateHolder
            val componentClass = RefreshableListComponent::class
            val component = try {
                // requireNotNull throws with this message when no component of that type is
                // registered, for example if invalidate runs before onViewCreated has added it.
                requireNotNull(registry.components[componentClass] as? RefreshableListComponent) {
                    "A component of ${componentClass.simpleName} type has not been added"
                }
            } catch (e: Throwable) {
                if (registry.isStrict) throw e
                Timber.tag("ComponentRegistry").d(e)
                // With a non-strict registry the failure is only logged, and rendering is skipped
                // for this pass.
                null
            }

            component?.render(state.ruleGroupsRequest) {
                // The Default tab renders enabledRuleGroups and the other tab renders
                // disabledRuleGroups; a null list ends the render block with false.
                val list = when (showDefault) {
                    true -> state.enabledRuleGroups
                    false -> state.disabledRuleGroups
                } ?: return@render false

                list.forEach { ruleGroup ->
                    add(
                        RuleGroupItemModel().apply {
                            id(ruleGroup.id)
                            title(ruleGroup.name)
                            showChevron(true)
                            iconRes(R.drawable.ic_group_24dp)
                            // The count is both the plural quantity and the format argument, so a
                            // count of 1 selects the singular form and a count of 5 selects the
                            // plural form with 5 filled in.
                            subtitle(
                                resources.getQuantityString(
                                    R.plurals.employees_count,
                                    ruleGroup.employeeCount,
                                    ruleGroup.employeeCount
                                )
                            )
                            onClick { viewModel.navigateToGroup(ruleGroup) }
                        }
                    )
                }
                // An empty list yields false, the same result as a null list.
                list.isNotEmpty()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each tab instance makes this call on the same shared view model.
        viewModel.bindPendingActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The component must be in stateHolder before invalidate can render anything;
        // pull-to-refresh calls viewModel.reload.
        stateHolder += RefreshableListComponent(
            binding = binding.refreshableList,
            fab = binding.ruleGroupAddButton,
            onRefresh = viewModel::reload
        )

        // The button is only visible on the non-default tab, and tapping it calls
        // viewModel.refresh.
        disposables
            .add(binding.ruleGroupAddButton.clicks().subscribe { viewModel.refresh() })

    }

}
