package app.navigation.presenters

import android.app.Application
import app.access.Organization
import app.activity.ProjectActivity
import app.activity.ProjectDetail
import app.activity.ProjectFeedInfo
import app.activity.ProjectLocation
import app.activity.ReportFilter
import app.chart.format.SchedulingView
import app.forms.CostCodeExclusion
import app.forms.CostCodeSelectionAction
import app.forms.CustomerSelectionAction
import app.forms.EmployeeSelectionAction
import app.forms.ProjectOpsSearchAction
import app.forms.ProjectSearchParams
import app.forms.SearchCostCodeRoute
import app.forms.SearchPlacesRoute
import app.forms.SearchProjectScreenNavArgs
import app.forms.SearchRequest
import app.forms.SearchWorkSiteAction
import app.forms.SelectionState
import app.forms.TimeApproverSelectionAction
import app.forms.WorkSiteSearchAction
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.navigation.screens.TimeCardScreen
import app.projects.navigation.ProjectDestinations
import app.projects.ui.ActivityTypeFilterScreen
import app.projects.ui.CreateProjectScreen
import app.projects.ui.DateChangeParcelable
import app.projects.ui.EditGeofenceAction
import app.projects.ui.EditGeofenceScreen
import app.projects.ui.EditProjectScreen
import app.projects.ui.EditSummaryArgs
import app.projects.ui.EmployeeSelectionKey
import app.projects.ui.FlagKey
import app.projects.ui.GeofenceSelectionScreen
import app.projects.ui.LegendSelectionScreen
import app.projects.ui.NewProjectContent
import app.projects.ui.ProjectActivityMapScreen
import app.projects.ui.ProjectActivitySearchParams
import app.projects.ui.ProjectFiltersAction
import app.projects.ui.ProjectFiltersScreen
import app.projects.ui.ProjectOverviewAction
import app.projects.ui.ProjectReportScreen
import app.projects.ui.ProjectSelectionKey
import app.projects.ui.ProjectSummaryScreen
import app.projects.ui.TelreRaScreen
import app.projects.ui.SearchProjectFragmentNavArg
import app.projects.ui.SetMatchKey
import app.projects.ui.TimeCardActivityDetailsAction
import app.projects.ui.TimeDetailScreenNavigationArgs
import com.elvotec.crew.R
import com.elvotec.crew.features.scheduling.presentation.model.LabelSelectionScreen
import com.elvotec.crew.features.scheduling.presentation.model.OrgSelection
import com.elvotec.crew.features.scheduling.presentation.model.TaskTab
import com.elvotec.crew.features.scheduling.presentation.model.ViewTaskScreen2
import timecard.ui.TimeCardDisplay
import timecard.ui.TimecardTab

/**
 * Implements SchedulingView by turning each call into a destination key pushed through
 * NavigatorBase. Most methods pass the pending action as a second argument next to the key.
 * scrollTo, updateRow, showTitle and showFilter pass only the key.
 */
class ActionNavigator2(
    private val navBus: NavView,
    private val application: Application
) : NavigatorBase(), SchedulingView {
    override fun showWorkSiteSelector(pendingAction: CostCodeExclusion) {
        navigateToDestination(SearchCostCodeRoute(pendingAction), pendingAction)
    }

    /**
     * NavigatorBase reads this property, so every navigateToDestination and navigateToUrl call
     * here goes through navBus.
     */
    override val navigator = navBus

    override fun showEmployee(filters: List<ReportFilter>, pendingAction: ProjectFiltersAction) {
        // The screen is built from the action's own selections plus the filters passed in, so both
        // must describe the same report.
        navigateToDestination(ProjectFiltersScreen(pendingAction.selections, filters), pendingAction)
    }

    override fun showDialog(pendingAction: ProjectSelectionKey) {
        navigateToDestination(GeofenceSelectionScreen(pendingAction.projectId), pendingAction)
    }

    override fun showBanner(pendingAction: SearchRequest) {
        navigateToDestination(SearchPlacesRoute(pendingAction), pendingAction)
    }

    /**
     * Single or multi selection is taken from the key, not from the size of selectionIds. An empty
     * set opens the picker with nothing preselected.
     */
    override fun showShiftDetail(selectionIds: Set<Int>, pendingAction: EmployeeSelectionKey) {
        navigateToDestination(
            EmployeeSelectionAction(selectedIds = selectionIds, isSingleSelection = pendingAction.isSingleSelection),
            pendingAction
        )
    }

    override fun showProjectOverview(pendingAction: ProjectOverviewAction) {
        navigateToDestination(ProjectDestinations.Overview, pendingAction)
    }

    override fun hideLoading() {
        // The URL is read from string resources at each call, so it follows the current
        // configuration and is never cached here.
        navigateToUrl(application.getString(R.string.auth_home_url))
    }

    override fun scrollTo(position: Int, filterId: Int) {
        navigateToDestination(ProjectReportScreen(position, filterId))
    }

    override fun updateRow(position: Int, projectFeedInfo: ProjectFeedInfo) {
        // Only projectId is taken from the feed item; the rest of ProjectFeedInfo is not passed
        // on.
        navigateToDestination(ProjectSummaryScreen(position, projectFeedInfo.projectId))
    }

    override fun runIntersectionClick(pendingAction: TimeCardActivityDetailsAction) {
        navigateToDestination(ProjectActivityMapScreen(pendingAction.projectDetail), pendingAction)
    }

    override fun showTitle(projectDetail: ProjectDetail) {
        navigateToDestination(ProjectSummaryScreen(projectDetail))
    }

    override fun showSnackbar(pendingAction: ProjectSearchParams) {
        navigateToDestination(SearchWorkSiteAction(pendingAction), pendingAction)
    }

    override fun setSelection(selectionIds: Set<Int>, pendingAction: SelectionState) {
        navigateToDestination(TimeApproverSelectionAction(pendingAction.organizationId, selectionIds), pendingAction)
    }

    override fun showSelection(selectedLabelIds: Set<Int>, pendingAction: OrgSelection) {
        navigateToDestination(LabelSelectionScreen(pendingAction.orgId, pendingAction.isMultiSelect, selectedLabelIds), pendingAction)
    }

    override fun selectItems(orgId: Int, selectionIds: Set<Int>, pendingAction: FlagKey) {
        navigateToDestination(
            CostCodeSelectionAction(orgId, selectionIds, isSingleSelection = pendingAction.isSingleSelection),
            pendingAction
        )
    }

    override fun showPreview(
        legends: List<String>,
        selectionIds: Set<Int>,
        index: Int,
        pendingAction: SetMatchKey
    ) {
        navigateToDestination(LegendSelectionScreen(legends, selectionIds, index), pendingAction)
    }

    override fun bindRow(organization: Organization, pendingAction: DateChangeParcelable) {
        // Only organizationId reaches the create screen; other Organization fields are dropped.
        navigateToDestination(CreateProjectScreen(NewProjectContent(organization.organizationId)), pendingAction)
    }

    /**
     * Maps an activity entry to the screen that shows its source. Checklist items open the
     * Checklist tab, task notes open the Activity tab, and a completed task opens the task's
     * default tab. Time card notes open the time card on its Notes tab.
     */
    override fun showFilter(details: ProjectActivity.ActivityDetails) {
        // This when is used as a value and has no else branch, so it compiles only while every
        // ActivityDetails subtype has a branch. A new subtype has to be mapped here, to a key or
        // to null.
        val activityTimelineKey = when (details) {
            is ProjectActivity.ActivityDetails.CheckListItemComplete -> ViewTaskScreen2(details.task.taskId, TaskTab.Checklist)
            is ProjectActivity.ActivityDetails.CheckListItemIncomplete -> ViewTaskScreen2(details.task.taskId, TaskTab.Checklist)
            is ProjectActivity.ActivityDetails.GeofenceEntry -> null
            is ProjectActivity.ActivityDetails.GeofenceExit -> null
            is ProjectActivity.ActivityDetails.TaskComplete -> ViewTaskScreen2(details.task.taskId)
            is ProjectActivity.ActivityDetails.TaskNote -> ViewTaskScreen2(details.task.taskId, TaskTab.Activity)
            is ProjectActivity.ActivityDetails.TimeCardNote -> {
                TimeCardScreen(TimeCardDisplay.DisplayMode(details.timeCard.timeCardId,
                    tab = TimecardTab.Notes))
            }
            is ProjectActivity.ActivityDetails.WorkSiteNote -> null
        }
        // Geofence entry, geofence exit and work site notes map to null, and for those the call
        // does nothing.
        activityTimelineKey?.let { navigateToDestination(it) }
    }

    override fun render(filter: ReportFilter, pendingAction: ProjectActivitySearchParams) {
        navigateToDestination(ActivityTypeFilterScreen( filter), pendingAction)
    }

    override fun showCostCodeList(
        projectDetail: ProjectDetail,
        pendingAction: SearchProjectFragmentNavArg
    ) {
        navigateToDestination(EditProjectScreen(projectDetail), pendingAction)
    }

    override fun showConflict(pendingAction: ProjectOpsSearchAction) {
        navigateToDestination(WorkSiteSearchAction(pendingAction), pendingAction)
    }

    override fun onDateChanged(timeCardId: Int, pendingAction: EditSummaryArgs) {
        // Opens the time card in its default display mode, with no tab chosen, unlike the Notes
        // tab used in showFilter.
        navigateToDestination(TimeCardScreen(TimeCardDisplay.DisplayMode(timeCardId)), pendingAction)
    }

    override fun updateSchedule(geofence: ProjectLocation, pendingAction: EditGeofenceAction) {
        navigateToDestination(EditGeofenceScreen(geofence), pendingAction)
    }

    override fun showError(pendingAction: SearchProjectScreenNavArgs) {
        navigateToDestination(CustomerSelectionAction(pendingAction), pendingAction)
    }

    override fun navigate(pendingAction: TimeDetailScreenNavigationArgs) {
        navigateToDestination(TelreRaScreen(pendingAction), pendingAction)
    }
}
