/*
 * Extensions that add settings controls to an Epoxy controller. One turns an AssignmentTarget into
 * a segmented button selection and reports picks back as AssignmentTarget values. The other wraps
 * a workers header and an employee picker in one card group. Each runs its caller's builder block
 * before setting its own fixed fields.
 */
package app.timecard2

import android.content.Context
import app.auth.model.CardModelGroup
import app.auth.model.SegmentedButtonModel
import app.auth.model.SegmentedButtonModelBuilder
import app.rulegroup.models.RuleGroupEmployeesModel
import com.airbnb.epoxy.S_2
import rulegroups.ProjectTimeRules.AssignmentTarget
import rulegroups2.SectionHeaderModel

fun S_2.addAllocationTargetSection(
    context: Context,
    title: String,
    allocationTarget: AssignmentTarget,
    onAllocationTargetChanged: (AssignmentTarget) -> Unit,
    buildSection: SegmentedButtonModelBuilder.() -> Unit
) {
    SegmentedButtonModel().apply {
        // Runs first, so the fixed setters below override any matching attribute the caller sets;
        // callers use it to give the model its id.
        buildSection()

        title(title)
        option1Label(context.getString(R.string.none))
        button2Text(context.getString(R.string.nextProject))
        option2Label(context.getString(R.string.splitEvenly))
        button3Text(context.getString(R.string.new_visual_redesign_view_rule_next))
        option3Label(context.getString(R.string.assignToCurrentUser))
        option4Label(context.getString(R.string.assignToThisRuleGroupsAdministrators))
        selectedIndex(
                when (allocationTarget) {
                    AssignmentTarget.NextProject -> 0
                    AssignmentTarget.SplitEvenly -> 1
                    AssignmentTarget.None -> 2
                }
        )
        onItemSelected { index, _, _ ->
            when (index) {
                0 -> onAllocationTargetChanged(AssignmentTarget.NextProject)
                1 -> onAllocationTargetChanged(AssignmentTarget.SplitEvenly)
                2 -> onAllocationTargetChanged(AssignmentTarget.None)
            }
        }
    }.let { add(it) }
}

fun S_2.addEmployeeWorkerLabels(
    title: String,
    subtitle: String,
    employeeNames: List<String?>,
    enabled: Boolean,
    onInfoClick: () -> Unit,
    onSelectEmployee: () -> Unit,
    modelInitializer: CardModelGroup.() -> Unit
) {
    val employeeCardModels = CardModelGroup()
    // The caller's setup is applied to the group before the header and employee models are added
    // to it.
    employeeCardModels.modelInitializer()

    SectionHeaderModel().apply {
        id("headerWorkers")
        title(title)
        subtitle(subtitle)
        this.onInfoClick(onInfoClick)
    }.let {
        employeeCardModels.add(it)
    }

    RuleGroupEmployeesModel().apply {
        id("labelsEmployee")
        names(employeeNames)
        enabled(enabled)
        // Both validator arguments are dropped; the hook only triggers onSelectEmployee.
        validator { _, _ ->
            onSelectEmployee()
        }
    }.let {
        employeeCardModels.add(it)
    }

    add(employeeCardModels)
}
