/*
 * Builds the two cards of the manual project time screen. Each is a CardModelGroup that the caller
 * configures first, then fills with a header and switches before adding it to the controller.
 * Switch states are read from ManualProjectTimeSettings, and toggles go straight to the given
 * callbacks.
 */
package app.timecard2

import android.content.Context
import app.auth.model.CardModelGroup
import app.rulegroup.models.AllowTeamMembersToCreateProjectSwitchModel
import app.rulegroup.models.CostCodeSwitchModel
import app.rulegroup.models.RuleGroupRequireProjectTimeSwitchModel
import com.airbnb.epoxy.p_2
import rulegroups.ProjectTimeRules.ManualProjectTimeSettings
import rulegroups2.SectionHeaderModel

fun p_2.addManualCostCodesSection(
    context: Context,
    settings: ManualProjectTimeSettings,
    showInformation: () -> Unit,
    updateRequireTeamMembersToAssignTimeToCostCodes: (Boolean) -> Unit,
    buildSection: CardModelGroup.() -> Unit
) {
    val manualCostCodesCardModels = CardModelGroup()
    manualCostCodesCardModels.buildSection()

    SectionHeaderModel().apply {
        id("manualCostCodesSectionHeader")
        title(context.getString(R.string.costCodes))
        onInfoClick(showInformation)
    }.let {
        manualCostCodesCardModels.add(it)
    }

    CostCodeSwitchModel().apply {
        id("manualRequireTeamMembersToAssignTimeToCostCodes")
        // The cost code switch also receives the project requirement, while its own on state is
        // the cost code requirement; both values come from the same settings.
        requireCostCode(settings.requireTeamMembersToAssignTimeToProjects)
        onSwitch(settings.requireTeamMembersToAssignTimeToCostCodes)
        onToggle(updateRequireTeamMembersToAssignTimeToCostCodes)
    }.let {
        manualCostCodesCardModels.add(it)
    }

    add(manualCostCodesCardModels)
}

fun p_2.addManualProjectTimeSection(
    context: Context,
    settings: ManualProjectTimeSettings,
    showInformation: () -> Unit,
    updateRequireTeamMembersToAssignTimeToProjects: (Boolean) -> Unit,
    updateAllowTeamMembersToCreateProjects: (Boolean) -> Unit,
    buildSection: CardModelGroup.() -> Unit
) {
    val manualRuleCardModels = CardModelGroup()
    manualRuleCardModels.buildSection()

    SectionHeaderModel().apply {
        id("manualProjectTimeRuleGroupSectionHeader")
        // Uses the same title string as the automatic rules header, but with a different id.
        title(context.getString(R.string.pluginWorkRanges))
        onInfoClick(showInformation)
    }.let {
        manualRuleCardModels.add(it)
    }

    // The project requirement switch is added before the permission to create projects, so the
    // card holds them in that order.
    RuleGroupRequireProjectTimeSwitchModel().apply {
        id("manualRequireProjectTimeSwitch")
        onSwitch(settings.requireTeamMembersToAssignTimeToProjects)
        onToggle(updateRequireTeamMembersToAssignTimeToProjects)
    }.let {
        manualRuleCardModels.add(it)
    }

    AllowTeamMembersToCreateProjectSwitchModel().apply {
        id("manualAllowWorkersToCreateProjectSwitch")
        onSwitch(settings.allowTeamMembersToCreateProjects)
        onToggle(updateAllowTeamMembersToCreateProjects)
    }.let {
        manualRuleCardModels.add(it)
    }

    add(manualRuleCardModels)
}
