/*
 * Shows a team member's pay and overtime rules as a refreshable list, driven by a view model
 * shared with the parent fragment. onViewCreated registers the list component with the state
 * holder. Each later invalidate looks that component up and rebuilds the rows from state: a
 * section header, an add-rule row, then one row per remuneration. If the component is missing, a
 * strict registry rethrows the error, and any other registry logs it and skips rendering.
 */
package com.elvotec.crew.organization.presentation.manageteam.payotrule

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.ui.binding.IncludedContainerBinding as TeammembersFragmentPayotrulesBinding
import com.elvotec.crew.organization.presentation.manageteam.memberdetail.MemberDetailViewModel
import app.core.device.openUrlFromResource
import app.auth.model.AddNewItemModel
import app.auth.model.SectionHeaderModel
import timber.log.Timber as Logger
import app.forms.PayOtRuleItemModel

class MemberPayOTRulesFragment: BaseFragment<TeammembersFragmentPayotrulesBinding>(TeammembersFragmentPayotrulesBinding::inflate) {

    /**
     * Scoped to the parent fragment, so this fragment and the parent read and change the same
     * member state.
     */
    private val viewModel: MemberDetailViewModel by parentFragmentViewModel()

    override fun invalidate() = withState(viewModel) { state ->
        val registry = stateHolder
        val componentClass = RefreshableListComponent::class
        // A missing component only fails hard when the registry is in debug mode
        val component = try {
            // The `as?` cast yields null when the entry is absent or of another type, and
            // requireNotNull then throws.
            requireNotNull(registry.components[componentClass] as? RefreshableListComponent) {
                "A component of ${componentClass.simpleName} type has not been added"
            }
        } catch (error: Throwable) {
            if (registry.isStrict) {
                throw error
            }
            Logger.tag("ComponentRegistry").e(error)
            null
        }
        if (component != null) {
            component.render(state.teamMemberRequest) {
                // Without an organization nothing is built, since the rule rows need its timeZone.
                if (state.organization == null) {
                    return@render false
                }
                // A null team member counts as having no rules, so only the header and add row are
                // shown.
                val remunerations = state.teamMember?.remunerations.orEmpty()
                add(
                    SectionHeaderModel().apply {
                        setKey("payOTRules")
                        labelRes(R.string.hint_pay_ot_rules)
                    }
                )

                add(
                    AddNewItemModel().apply {
                        key("addPayOTRule")
                        buttonTextRes(R.string.action_add_rule)
                        onRetry(this@MemberPayOTRulesFragment::navigateToPayAndOTURL)
                        onClick(viewModel::openTeamMember)
                    }
                )

                for (remuneration in remunerations) {
                    add(
                        PayOtRuleItemModel().apply {
                            // Each row is keyed by its remuneration id.
                            id(remuneration.id.toLong())
                            this.remuneration = remuneration
                            timeZone = state.organization.timeZone
                            onClicked = viewModel::editRemuneration
                        }
                    )
                }

                // Reports whether any rule rows exist; the header and add row are not counted.
                remunerations.isNotEmpty()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before invalidate can find the component; pull-to-refresh reloads the team
        // member.
        stateHolder.addComponent(RefreshableListComponent(
            binding = binding.contentBinding,
            onRefresh = viewModel::loadTeamMember
        ))
        viewModel.bindPendingActions()
    }

    private fun navigateToPayAndOTURL() {
        requireActivity().openUrlFromResource(R.string.payAndOT_support_help_link)
    }
}
