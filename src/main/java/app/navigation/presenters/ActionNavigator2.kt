/*
 * Turns each SchedulingView callback into a navigation request by building a screen or route
 * object from the arguments and handing it to the inherited navigateTo. Most methods also pass the
 * incoming key object as a second argument, so it travels with the request. The methods that pass
 * no key are scrollTo, updateRow, showTitle and showFilter. hideLoading uses navigateToUrl
 * instead. The class keeps no state beyond its two constructor values, so the callbacks are
 * independent and may come in any order.
 */
package app.navigation.presenters

import android.app.Application
import app.access.Organization
import app.activity.ProjectActivity
import app.activity.ProjectChart
import app.activity.ProjectDetail
import app.activity.ProjectFeedInfo
import app.activity.ProjectLocation
import app.activity.ReportFilter
import app.chart.format.SchedulingView
import app.forms.CostCodeExclusion
import app.forms.CostCodeSelectionAction
import app.forms.CustomerSelectionAction
import app.forms.EmployeeSelectionAction
import app.forms.ProjectSearchParams
import app.forms.SearchCostCodeRoute
import app.forms.SearchPlacesRoute
import app.forms.SearchRequest
import app.forms.SearchWorkSiteAction
import app.forms.WorkSiteSearchAction
import app.forms.SelectionState
import app.forms.TimeApproverSelectionAction
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.navigation.screens.TimeCardScreen
import app.projects.ui.ActivityTypeFilterScreen
import app.projects.ui.CreateProjectScreen
import app.projects.ui.EditGeofenceScreen
import app.projects.ui.EditProjectScreen
import app.projects.ui.FlagKey
import app.forms.ItemSelection
import app.forms.SelectionIdParcelable
import app.projects.ui.ConstantTrueFlag
import app.projects.ui.DateRangeKey
import app.projects.ui.ProjectTimeDetailScreen
import app.projects.ui.EntityIdKey
import app.projects.ui.FlagParcelable
import app.projects.ui.GeofenceKey
import app.projects.ui.GeofenceSelectionScreen
import app.projects.ui.ListKey
import app.projects.ui.ProjectChangeKey
import app.projects.ui.ProjectDetailKey
import app.projects.ui.ProjectDetailKey2
import app.projects.ui.TrueFlag
import app.projects.ui.NewProjectContent
import app.projects.ui.ProjectFiltersScreen
import app.projects.ui.ProjectReportScreen
import app.projects.ui.ProjectSelectionKey
import app.projects.ui.ProjectSummaryScreen
import app.projects.ui.LegendSelectionScreen
import app.projects.ui.SearchProjectFragmentNavArg
import app.projects.ui.SetMatchKey
import com.elvotec.crew.R
import com.elvotec.crew.features.scheduling.presentation.model.LabelSelectionScreen
import com.elvotec.crew.features.scheduling.presentation.model.OrgSelection
import com.elvotec.crew.features.scheduling.presentation.model.TaskTab
import com.elvotec.crew.features.scheduling.presentation.model.ViewTaskScreen2
import timecard.ui.TimeCardDisplay
import timecard.ui.TimecardTab

class ActionNavigator2(
    private val navBus: NavView,
    private val application: Application
) : NavigatorBase(), SchedulingView {
    /**
     * The same CostCodeExclusion is both the route's argument and the key passed with it.
     */
    override fun showWorkSiteSelector(pendingAction: CostCodeExclusion) {
        navigateTo(SearchCostCodeRoute(pendingAction), pendingAction)
    }

    /**
     * Overrides the base class's navigator with the injected NavView.
     */
    override val navigator = navBus

    /** A screen's reset (back, up, a form's discard) closes it. */
    override fun initialize() = showNone()

    override fun submitList(filters: List<*>, pendingAction: ListKey) {
        // Only the key's value goes into the screen. The cast checks at runtime only that filters
        // is a List, because erasure leaves its elements unchecked.
        navigateTo(ProjectFiltersScreen(pendingAction.value, filters as List<ReportFilter>), pendingAction)
    }

    override fun showDialog(pendingAction: ProjectSelectionKey) {
        // The screen gets just the key's projectId, while the whole key is passed as the second
        // argument.
        navigateTo(GeofenceSelectionScreen(pendingAction.projectId), pendingAction)
    }

    override fun showBanner(pendingAction: SearchRequest) {
        navigateTo(SearchPlacesRoute(pendingAction), pendingAction)
    }

    override fun setFilters(selectionIds: Set<*>, pendingAction: FlagParcelable) {
        // Whether the employee picker is multi-select comes from the flag's enabled value.
        navigateTo(EmployeeSelectionAction(selectionIds as Set<Int>, isMulti = pendingAction.enabled), pendingAction)
    }

    override fun showEmployee(pendingAction: ProjectDetailKey2) {
        navigateTo(SearchProjectFragmentNavArg(pendingAction.projectId), pendingAction)
    }

    override fun hideLoading() {
        // Opens a URL read from the string resources at call time. This is the only use of
        // application, and no key is passed.
        navigateToUrl(application.getString(R.string.auth_home_url))
    }

    override fun scrollTo(position: Int, filterId: Int) {
        // Position comes first, then filterId. No key is passed.
        navigateTo(ProjectReportScreen(position, filterId))
    }

    override fun updateRow(position: Int, projectFeedInfo: ProjectFeedInfo) {
        // Only the feed item's id reaches the summary screen; the rest of ProjectFeedInfo is
        // dropped.
        navigateTo(ProjectSummaryScreen(position, projectFeedInfo.id))
    }

    // No screen in the app takes this key: the project activity map this opened is not in the tree.
    override fun showShiftDetail(pendingAction: TrueFlag) = Unit

    override fun showTitle(projectDetail: ProjectDetail) {
        // Unlike updateRow, this builds the summary screen from the whole ProjectDetail and passes
        // no key.
        navigateTo(ProjectSummaryScreen(projectDetail))
    }

    override fun showSnackbar(pendingAction: ProjectSearchParams) {
        navigateTo(SearchWorkSiteAction(pendingAction), pendingAction)
    }

    override fun setSelection(selectionIds: Set<*>, pendingAction: SelectionIdParcelable) {
        // The key's selectionId goes first, then the already chosen ids.
        navigateTo(CostCodeSelectionAction(pendingAction.selectionId, selectionIds as Set<Int>), pendingAction)
    }

    override fun updateModel(selectedLabelIds: Set<*>, pendingAction: OrgSelection) {
        // Organization and single or multiple selection come from the key. The chosen label ids
        // are read as Number, not Int.
        navigateTo(LabelSelectionScreen(pendingAction.orgId, pendingAction.multiSelect, selectedLabelIds as Set<Number>), pendingAction)
    }

    override fun selectItems(orgId: Int, selectionIds: Set<*>, pendingAction: FlagKey) {
        // orgId comes from the argument, not from the key. The key only decides isMulti.
        navigateTo(
            TimeApproverSelectionAction(orgId, selectionIds as Set<Int>, isMulti = pendingAction.isEnabled),
            pendingAction
        )
    }

    override fun showPreview(
        legends: List<*>,
        selectionIds: Set<*>,
        index: Int,
        pendingAction: SetMatchKey
    ) {
        // Selected legend ids are Strings here, unlike the Int sets of the other pickers. index is
        // passed through unchanged.
        navigateTo(LegendSelectionScreen(legends as List<ProjectChart.Legend>, selectionIds as Set<String>, index), pendingAction)
    }

    override fun bindRow(organization: Organization, pendingAction: EntityIdKey) {
        // Only the organization's id is wrapped into NewProjectContent; the rest of Organization
        // is dropped.
        navigateTo(CreateProjectScreen(NewProjectContent(organization.organizationId)), pendingAction)
    }

    override fun showFilter(details: ProjectActivity.ActivityDetails) {
        // Because the when is an expression over is-checks with no else, adding a subtype of
        // ActivityDetails stops compilation until a branch is added here. Both checklist variants
        // open the task on its Checklist tab, a completed task opens on the default tab, and a
        // task note opens on the Activity tab.
        val activityTimelineKey = when (details) {
            is ProjectActivity.ActivityDetails.CheckListItemComplete -> ViewTaskScreen2(details.task.id, TaskTab.Checklist)
            is ProjectActivity.ActivityDetails.CheckListItemIncomplete -> ViewTaskScreen2(details.task.id, TaskTab.Checklist)
            is ProjectActivity.ActivityDetails.GeofenceEntry -> null
            is ProjectActivity.ActivityDetails.GeofenceExit -> null
            is ProjectActivity.ActivityDetails.TaskComplete -> ViewTaskScreen2(details.task.id)
            is ProjectActivity.ActivityDetails.TaskNote -> ViewTaskScreen2(details.task.id, TaskTab.Activity)
            is ProjectActivity.ActivityDetails.TimeCardNote -> {
                // A time card note opens that time card directly on its Notes tab.
                TimeCardScreen(TimeCardDisplay.DisplayMode(details.timeCard.id,
                    tab = TimecardTab.Notes))
            }
            is ProjectActivity.ActivityDetails.WorkSiteNote -> null
        }
        // Geofence entry, geofence exit and work site note give null, so nothing is opened for
        // them. No key is passed either way.
        activityTimelineKey?.let { navigateTo(it) }
    }

    override fun showReport(filter: ReportFilter, pendingAction: ProjectDetailKey) {
        // Callers must pass a ReportFilter.ByDetailsType, because any other subtype throws
        // ClassCastException here.
        navigateTo(ActivityTypeFilterScreen(filter as ReportFilter.ByDetailsType), pendingAction)
    }

    override fun showCostCodeList(
        projectDetail: ProjectDetail,
        pendingAction: ProjectChangeKey
    ) {
        // The whole ProjectDetail goes to the edit screen, with the change key passed alongside.
        navigateTo(EditProjectScreen(projectDetail), pendingAction)
    }

    override fun showConflict(pendingAction: ItemSelection) {
        navigateTo(WorkSiteSearchAction(pendingAction), pendingAction)
    }

    override fun onDateChanged(timeCardId: Int, pendingAction: ConstantTrueFlag) {
        // Opens the time card in its default display mode, with no tab given, unlike the Notes tab
        // chosen in showFilter.
        navigateTo(TimeCardScreen(TimeCardDisplay.DisplayMode(timeCardId)), pendingAction)
    }

    override fun updateSchedule(geofence: ProjectLocation, pendingAction: GeofenceKey) {
        navigateTo(EditGeofenceScreen(geofence), pendingAction)
    }

    override fun showError(pendingAction: SelectionState) {
        navigateTo(CustomerSelectionAction(pendingAction), pendingAction)
    }

    override fun navigate(pendingAction: DateRangeKey) {
        navigateTo(ProjectTimeDetailScreen(pendingAction), pendingAction)
    }

    /**
     * Its return type is Nothing because it always throws, so a call can stand in place of any
     * expression.
     */
    private fun notInBuild(screen: String): Nothing = throw UnsupportedOperationException("$screen is not in the build yet")
}
