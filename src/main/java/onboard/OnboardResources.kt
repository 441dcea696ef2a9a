/*
 * Maps onboarding actions and features to Android resource ids: a small icon, an illustration and
 * three texts for each action, plus a title and an icon for each feature. Each function is one
 * expression-bodied when with no else branch, so a new constant needs a branch in every function.
 * Many entries share a resource, so changing one string or drawable changes several cards at once.
 */
package onboard

import androidx.annotation.StringRes
import com.elvotec.crew.R
import onboarding.OnboardingAction
import onboarding.OnboardingFeature

/**
 * Only three icons are used: the map-marker line for six actions, the graph line for seven, and
 * the project-hub line for ExploreProjectHub alone.
 */
fun OnboardingAction.getActionIcon() = when (this) {
    OnboardingAction.SetupTracking -> R.drawable.ic_map_marker_line
    OnboardingAction.ExploreTimeReports -> R.drawable.ic_graph_line
    OnboardingAction.ExportTimeToPayroll -> R.drawable.ic_graph_line
    OnboardingAction.InviteManagers -> R.drawable.ic_map_marker_line
    OnboardingAction.InviteWorkers -> R.drawable.ic_map_marker_line
    OnboardingAction.SetupPayRates -> R.drawable.ic_graph_line
    OnboardingAction.SetupProjects -> R.drawable.ic_map_marker_line
    OnboardingAction.ExploreCostReports -> R.drawable.ic_graph_line
    OnboardingAction.ExportToAccounting -> R.drawable.ic_graph_line
    OnboardingAction.AddProjectTask -> R.drawable.ic_map_marker_line
    OnboardingAction.CreateSchedule -> R.drawable.ic_graph_line
    OnboardingAction.ExploreProjectHub -> R.drawable.ic_project_hub_line
    OnboardingAction.AssignTask -> R.drawable.ic_map_marker_line
    OnboardingAction.ExploreTaskManagement -> R.drawable.ic_graph_line
}

/**
 * Three drawables are each shared by two actions: ic_pro by both export actions, ic_up by
 * AddProjectTask and AssignTask, and ic_project_hub by ExploreProjectHub and
 * ExploreTaskManagement.
 */
fun OnboardingAction.getActionDrawable() = when (this) {
    OnboardingAction.SetupTracking -> R.drawable.ic_attendace_tracking
    OnboardingAction.ExploreTimeReports -> R.drawable.ic_timesheet
    OnboardingAction.ExportTimeToPayroll -> R.drawable.ic_pro
    OnboardingAction.InviteManagers -> R.drawable.ic_manager
    OnboardingAction.InviteWorkers -> R.drawable.ic_worker
    OnboardingAction.SetupPayRates -> R.drawable.ic_pay_rate
    OnboardingAction.SetupProjects -> R.drawable.ic_project
    OnboardingAction.ExploreCostReports -> R.drawable.ic_graph_reports
    OnboardingAction.ExportToAccounting -> R.drawable.ic_pro
    OnboardingAction.AddProjectTask -> R.drawable.ic_up
    OnboardingAction.CreateSchedule -> R.drawable.ic_schedule
    OnboardingAction.ExploreProjectHub -> R.drawable.ic_project_hub
    OnboardingAction.AssignTask -> R.drawable.ic_up
    OnboardingAction.ExploreTaskManagement -> R.drawable.ic_project_hub
}

/**
 * Returns a Triple of string ids in the order title, sub header, body, so callers must read first,
 * second and third in that order.
 */
fun OnboardingAction.getActionTexts() =
    when (this) {
        OnboardingAction.SetupTracking -> Triple(
            R.string.onboard_setup_title,
            R.string.onboard_setup_tracking_sub_header,
            R.string.onboard_setup_location_body
        )
        OnboardingAction.ExploreTimeReports -> Triple(
            R.string.onboard_reports_title,
            R.string.onboard_reports_sub_header,
            R.string.onboard_reports_body
        )
        // Reuses the reports body, so editing that string also changes the ExploreTimeReports
        // card.
        OnboardingAction.ExportTimeToPayroll -> Triple(
            R.string.onboard_time_payroll_title,
            R.string.onboard_payroll_sub_header,
            R.string.onboard_reports_body
        )
        OnboardingAction.InviteManagers -> Triple(
            R.string.onboard_manager_title,
            R.string.onboard_people_sub_header,
            R.string.onboard_manager_body
        )
        // onboard_invite_body is shared by this entry and six others below, so its wording has to
        // fit all seven actions.
        OnboardingAction.InviteWorkers -> Triple(
            R.string.onboard_invite_title,
            R.string.onboard_invite_workers_sub_header,
            R.string.onboard_invite_body
        )
        OnboardingAction.SetupPayRates -> Triple(
            R.string.onboard_setup_pay_rates_headline,
            R.string.onboard_setup_pay_rates_subtitle,
            R.string.onboard_invite_body
        )
        // SetupProjects owns all three of its strings, which ExploreProjectHub partly reuses.
        OnboardingAction.SetupProjects -> Triple(
            R.string.onboard_setup_project_headline,
            R.string.onboard_setup_project_subtitle,
            R.string.onboard_setup_project_message
        )
        OnboardingAction.ExploreCostReports -> Triple(
            R.string.onboard_explore_cost_reports_headline,
            R.string.onboard_explore_cost_reports_subtitle,
            R.string.onboard_explore_cost_reports_message
        )
        OnboardingAction.ExportToAccounting -> Triple(
            R.string.onboard_export_to_accounting_headline,
            R.string.onboard_export_to_accounting_subtitle,
            R.string.onboard_invite_body
        )
        OnboardingAction.CreateSchedule -> Triple(
            R.string.onboard_create_schedule_headline,
            R.string.onboard_create_schedule_subtitle,
            R.string.onboard_invite_body
        )
        OnboardingAction.AddProjectTask -> Triple(
            R.string.onboard_add_project_task_headline,
            R.string.onboard_add_project_task_subtitle,
            R.string.onboard_invite_body
        )
        // Borrows the subtitle and message of SetupProjects; only the headline is its own.
        OnboardingAction.ExploreProjectHub -> Triple(
            R.string.onboard_explore_project_hub_headline,
            R.string.onboard_setup_project_subtitle,
            R.string.onboard_setup_project_message
        )
        OnboardingAction.AssignTask -> Triple(
            R.string.onboard_assign_task_headline,
            R.string.onboard_assign_task_subtitle,
            R.string.onboard_invite_body
        )
        // The last branch; like five entries above it, it falls back to the shared invite body.
        OnboardingAction.ExploreTaskManagement -> Triple(
            R.string.onboard_explore_task_management_headline,
            R.string.onboard_explore_task_management_subtitle,
            R.string.onboard_invite_body
        )
    }

@StringRes
fun OnboardingFeature.getIntentTitleRes() = when (this) {
    OnboardingFeature.TimeTracking -> R.string.onboard_intent_time_tracking
    OnboardingFeature.CostTracking -> R.string.onboard_intent_tracking_costs
    OnboardingFeature.Scheduling -> R.string.onboard_intent_scheduling_work
    OnboardingFeature.MonitorProgress -> R.string.onboard_intent_monitor_progress
}

/**
 * Returns drawable ids and, unlike the title function, carries no resource annotation.
 */
fun OnboardingFeature.getIntentIconRes() = when (this) {
    OnboardingFeature.TimeTracking -> R.drawable.ic_map_marker
    OnboardingFeature.CostTracking -> R.drawable.ic_managers
    OnboardingFeature.Scheduling -> R.drawable.ic_calendar
    OnboardingFeature.MonitorProgress -> R.drawable.ic_check_list
}
