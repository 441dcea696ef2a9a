package app.timecard2

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.elvotec.crew.R
import headers.SectionHeaderModel
import rulefields.EmployeeLabelsModel
import rulefields.RuleSwitchModel
import rulegroups.ProjectTimeRules.AssignmentTarget
import rulegroups.ProjectTimeRules.AutomaticProjectTimeSettings
import rulegroups.ProjectTimeRules.ManualProjectTimeSettings
import rulegroups.ProjectTimeRules.ProjectTimeMode

/*
 * The project-time rule group form's sections (its workers, the rule type, the manual and the
 * automatic rules), each a header and its rows, keyed by the id the caller gives the section.
 */

/** The key a section's rows are given ids under. */
class SectionKey {
    var key = ""
    fun id(key: String) { this.key = key }
    fun keyLine(key: String) = id(key)
}

private fun sectionKey(build: SectionKey.() -> Unit) = SectionKey().apply(build).key

/** A rule's on/off row. */
class ProjectTimeSwitchModel(@StringRes label: Int, onToggle: (Boolean) -> Unit) : RuleSwitchModel(label) {
    init {
        onChange = onToggle
    }
}

/** A row with a title and a subtitle that runs [onClick] when tapped: an option to pick or a value to set. */
class OptionRowModel(private val title: String, private val subtitle: String, private val onClick: () -> Unit) : EpoxyModel<View>() {
    override fun getDefaultLayout() = R.layout.rulegroups_item_option_row

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.option_title).text = title
        view.findViewById<TextView>(R.id.option_subtitle).text = subtitle
        view.setOnClickListener { onClick() }
    }

    override fun equals(other: Any?) = other is OptionRowModel && super.equals(other) && title == other.title && subtitle == other.subtitle

    override fun hashCode() = 31 * super.hashCode() + (title + subtitle).hashCode()
}

private fun ModelCollector.header(key: String, title: String, description: String, showInformation: () -> Unit) =
    add(SectionHeaderModel().setTitle(title).setDescription(description).onViewAllClick(showInformation).id("${key}Header"))

/** One row per option; the selected one says so. */
private fun <T> ModelCollector.options(key: String, context: Context, options: List<Pair<T, Int>>, selected: T, onSelected: (T) -> Unit) =
    options.forEach { (option, label) ->
        val subtitle = if (option == selected) context.getString(R.string.project_time_selected) else ""
        add(OptionRowModel(context.getString(label), subtitle) { onSelected(option) }.id("$key$option"))
    }

fun ModelCollector.teamMembersSection(
    groupNamePrefix: String,
    groupName: String,
    employees: List<*>,
    employeeRequestError: Boolean,
    showInformation: () -> Unit,
    selectEmployees: () -> Unit,
    build: SectionKey.() -> Unit,
) {
    val key = sectionKey(build)
    header(key, groupNamePrefix, groupName, showInformation)
    add(EmployeeLabelsModel().setModelDraft(employees.map { it.toString() }).error(employeeRequestError).onClick { _, _ -> selectEmployees() }.id("${key}Employees"))
}

fun ModelCollector.projectTimeRulesModeSection(
    context: Context,
    activeMode: ProjectTimeMode,
    showRulesSetup: () -> Unit,
    onRulesModeSelected: (ProjectTimeMode) -> Unit,
    build: SectionKey.() -> Unit,
) {
    val key = sectionKey(build)
    header(key, context.getString(R.string.project_time_rule_type), "", showRulesSetup)
    options(key, context, listOf(ProjectTimeMode.Manual to R.string.project_time_mode_manual, ProjectTimeMode.Automatic to R.string.project_time_mode_automatic),
        activeMode, onRulesModeSelected)
}

fun ModelCollector.manualProjectTimeRulesSection(
    context: Context,
    rules: ManualProjectTimeSettings,
    showRulesSetup: () -> Unit,
    onRequireProjectsChanged: (Boolean) -> Unit,
    onAllowCreateProjectsChanged: (Boolean) -> Unit,
    build: SectionKey.() -> Unit,
) {
    val key = sectionKey(build)
    header(key, context.getString(R.string.project_time_projects), "", showRulesSetup)
    add(ProjectTimeSwitchModel(R.string.project_time_require_projects, onRequireProjectsChanged).isOn(rules.requireTeamMembersToAssignTimeToProjects).id("${key}RequireProjects"))
    add(ProjectTimeSwitchModel(R.string.project_time_allow_create_projects, onAllowCreateProjectsChanged).isOn(rules.allowTeamMembersToCreateProjects).id("${key}AllowCreate"))
}

fun ModelCollector.manualCostCodesSection(
    context: Context,
    rules: ManualProjectTimeSettings,
    showRulesSetup: () -> Unit,
    onRequireCostCodesChanged: (Boolean) -> Unit,
    build: SectionKey.() -> Unit,
) {
    val key = sectionKey(build)
    header(key, context.getString(R.string.project_time_cost_codes), "", showRulesSetup)
    add(ProjectTimeSwitchModel(R.string.project_time_require_cost_codes, onRequireCostCodesChanged).isOn(rules.requireTeamMembersToAssignTimeToCostCodes).id("${key}RequireCostCodes"))
}

fun ModelCollector.autoProjectTimeAssignmentSection(
    context: Context,
    rules: AutomaticProjectTimeSettings,
    showRulesSetup: () -> Unit,
    onNonProjectTimeTargetSelected: (AssignmentTarget) -> Unit,
    onDrivingTimeTargetSelected: (AssignmentTarget) -> Unit,
    onSelectProjectTimeExcludedProjects: () -> Unit,
    build: SectionKey.() -> Unit,
) {
    val key = sectionKey(build)
    val targets = listOf(AssignmentTarget.NextProject to R.string.project_time_target_next_project,
        AssignmentTarget.SplitEvenly to R.string.project_time_target_split_evenly, AssignmentTarget.None to R.string.project_time_target_none)
    header(key, context.getString(R.string.project_time_projects), "", showRulesSetup)
    add(SectionHeaderModel().setTitle(context.getString(R.string.project_time_non_project_time)).id("${key}NonProjectTime"))
    options("${key}NonProject", context, targets, rules.assignNonProjectTimeTarget, onNonProjectTimeTargetSelected)
    add(SectionHeaderModel().setTitle(context.getString(R.string.project_time_driving_time)).id("${key}DrivingTime"))
    options("${key}Driving", context, targets, rules.assignDrivingTimeTarget, onDrivingTimeTargetSelected)
    val excluded = rules.excludedProjects.size
    val subtitle = if (excluded == 0) context.getString(R.string.project_time_no_excluded_projects)
        else context.resources.getQuantityString(R.plurals.project_time_excluded_projects, excluded, excluded)
    add(OptionRowModel(context.getString(R.string.project_time_exclude_projects), subtitle, onSelectProjectTimeExcludedProjects).id("${key}ExcludedProjects"))
}

fun ModelCollector.automaticCostCodesSection(
    context: Context,
    rules: AutomaticProjectTimeSettings,
    drivingTimeCostCode: Boolean,
    showRulesSetup: () -> Unit,
    onRequireCostCodesOnClockoutChanged: (Boolean) -> Unit,
    onAssignCostCodeToDrivingChanged: (Boolean) -> Unit,
    onSelectDrivingTimeCostCode: () -> Unit,
    build: SectionKey.() -> Unit,
) {
    val key = sectionKey(build)
    header(key, context.getString(R.string.project_time_cost_codes), "", showRulesSetup)
    add(ProjectTimeSwitchModel(R.string.project_time_require_cost_codes_on_clock_out, onRequireCostCodesOnClockoutChanged)
        .isOn(rules.requireTeamMembersToAssignTimeToCostCodesOnClockout).id("${key}RequireOnClockOut"))
    // the driving cost code can be set only while driving time is assigned somewhere
    add(ProjectTimeSwitchModel(R.string.project_time_assign_driving_cost_code, onAssignCostCodeToDrivingChanged)
        .isOn(drivingTimeCostCode).switchEnabled(rules.hasDrivingTimeAssignment).id("${key}DrivingCostCodeSwitch"))
    if (drivingTimeCostCode) {
        val costCode = rules.drivingTimeCostCode
        add(OptionRowModel(context.getString(R.string.project_time_driving_cost_code),
            costCode?.let { "${it.code} ${it.name}" } ?: context.getString(R.string.project_time_no_cost_code), onSelectDrivingTimeCostCode).id("${key}DrivingCostCode"))
    }
}
