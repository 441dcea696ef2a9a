/*
 * Builds the two cards of the automatic project time screen. Each function makes a CardModelGroup
 * and lets the caller configure it. It then appends a header and its controls in order and adds
 * the finished group to the controller. Current values are read from AutomaticProjectTimeSettings,
 * and every user change is passed out through a callback rather than written back here.
 */
package app.timecard2

import android.content.Context
import app.auth.model.CardModelGroup
import app.auth.model.ChipItemModel2
import app.auth.model.SetItemValueModel
import app.rulegroup.models.AutomaticallyAssignCostCodeToDrivingSwitchModel
import app.rulegroup.models.ClockOutCostCodeSwitchModel
import app.ui.helpers.displayName
import com.airbnb.epoxy.p_2
import rulegroups.ProjectTimeRules.AssignmentTarget
import rulegroups.ProjectTimeRules.AutomaticProjectTimeSettings
import rulegroups2.SectionHeaderModel

fun p_2.addAutomaticRulesSection(
    context: Context,
    settings: AutomaticProjectTimeSettings,
    showInformation: () -> Unit,
    assignNonProjectTimeTarget: (AssignmentTarget) -> Unit,
    assignDrivingTimeTarget: (AssignmentTarget) -> Unit,
    onSelectProjectTimeExcludedProjects: () -> Unit,
    buildSection: CardModelGroup.() -> Unit
) {
    val automaticRuleCardModels = CardModelGroup()
    automaticRuleCardModels.buildSection()

    SectionHeaderModel().apply {
        id("automaticProjectTimeRuleGroupSectionHeader")
        title(context.getString(R.string.pluginWorkRanges))
        onInfoClick(showInformation)
    }.let { automaticRuleCardModels.add(it) }

    // Called on the group itself, so the segmented control sits inside this card. The non-project
    // and driving pickers differ only in title, current value, callback and id.
    automaticRuleCardModels.addAllocationTargetSection(
            context = context,
            title = context.getString(R.string.assignTimeBetweenProjects),
            allocationTarget = settings.assignNonProjectTimeTarget,
            onAllocationTargetChanged = assignNonProjectTimeTarget,
            buildSection = {
                id("assignNonProjectTimeTargetButtons")
            }
    )

    automaticRuleCardModels.addAllocationTargetSection(
            context = context,
            title = context.getString(R.string.allocateDrivingTime),
            allocationTarget = settings.assignDrivingTimeTarget,
            onAllocationTargetChanged = assignDrivingTimeTarget,
            buildSection = {
                id("assignDrivingTimeTargetButtons")
            }
    )

    // With no excluded projects a prompt row is shown; otherwise a chip shows the count. Both rows
    // open the same picker, and each row has its own id.
    if (settings.excludedProjects.isEmpty()) {
        SetItemValueModel().apply {
            id("setProjectTimeExcludedProjects")
            titleRes(R.string.excludeProjects)
            descriptionRes(R.string.automaticallyAssignTimeToProjectsDesc)
            onClick { onSelectProjectTimeExcludedProjects() }
        }.let { automaticRuleCardModels.add(it) }
    } else {
        ChipItemModel2().apply {
            id("projectTimeExcludedProjectsCount")
            title(context.getString(R.string.excludeProjects))
            // The size is passed twice, once to pick the plural form and once as the format
            // argument, so 3 excluded projects select the form for 3 and fill in 3.
            subtitle(context.resources.getQuantityString(R.plurals.numberOfExcludedProjects, settings.excludedProjects.size, settings.excludedProjects.size))
            iconRes(R.drawable.vd_apps_fill_2)
            onClick { onSelectProjectTimeExcludedProjects() }
        }.let { automaticRuleCardModels.add(it) }
    }

    add(automaticRuleCardModels)
}

/**
 * Unlike the rules card, the driving switch state comes from the costCodeEnabled argument, not
 * from settings. That same flag decides whether any cost code row follows.
 */
fun p_2.addAutomaticCostCodesSection(
    context: Context,
    settings: AutomaticProjectTimeSettings,
    costCodeEnabled: Boolean,
    showInformation: () -> Unit,
    updateRequireTeamMembersToAssignTimeToCostCodesOnClockout: (Boolean) -> Unit,
    updateAutomaticallyAssignCostCodeToDriving: (Boolean) -> Unit,
    onSelectDrivingTimeCostCode: () -> Unit,
    buildSection: CardModelGroup.() -> Unit
) {
    val automaticRuleCardModels = CardModelGroup()
    automaticRuleCardModels.buildSection()

    SectionHeaderModel().apply {
        id("automaticCostCodesSectionHeader")
        title(context.getString(R.string.costCodes))
        onInfoClick(showInformation)
    }.let { automaticRuleCardModels.add(it) }

    ClockOutCostCodeSwitchModel().apply {
        id("requireToAssignTimeToCostCodeSwitch")
        onSwitch(settings.requireTeamMembersToAssignTimeToCostCodesOnClockout)
        onToggle(updateRequireTeamMembersToAssignTimeToCostCodesOnClockout)
    }.let { automaticRuleCardModels.add(it) }

    AutomaticallyAssignCostCodeToDrivingSwitchModel().apply {
        id("automaticallyAssignCostCodeToDrivingSwitch")
        onSwitch(costCodeEnabled)
        // The switch is enabled only when the settings report a driving time assignment.
        enable(settings.hasDrivingTimeAssignment)
        onToggle(updateAutomaticallyAssignCostCodeToDriving)
    }.let { automaticRuleCardModels.add(it) }

    if (costCodeEnabled) {
        // Null means no code has been picked yet, so a prompt is shown. Once a code is set, the
        // smart cast lets the chip show its displayName. When costCodeEnabled is false, neither
        // row appears.
        if (settings.drivingTimeCostCode == null) {
            SetItemValueModel().apply {
                id("setDrivingTimeCostCode")
                descriptionRes(R.string.selectCostCodeForAutomaticDrivingDesc)
                onClick(onSelectDrivingTimeCostCode)
            }.let { automaticRuleCardModels.add(it) }
        } else {
            ChipItemModel2().apply {
                id("drivingTimeExcludedProjectsCount")
                subtitle(settings.drivingTimeCostCode.displayName)
                iconRes(R.drawable.vd_apps_fill)
                onClick(onSelectDrivingTimeCostCode)
            }.let { automaticRuleCardModels.add(it) }
        }
    }

    add(automaticRuleCardModels)
}
