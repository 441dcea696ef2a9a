/*
 * Holds the immutable UI state for a flow that picks a start date, then a work site or project,
 * then a cost code, along with the load state of each related request. The secondary constructor
 * sets the first step, start date and selection from the mode. Computed properties read mode,
 * projectTimeRules and costCodesRequest to decide locking, editability, emptiness and which cost
 * codes to show.
 */
package obronix

import allocations.SelectionType
import allocations.TimeEntryUpdate
import app.forms.SearchSuggestion
import app.model.CostCode
import app.model.WorkSiteProject
import app.model.WorkSiteProjectsPage
import app.timecard9.TimeCard
import rulegroups.ProjectTimeRules
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.viewmodel2.UiState
import java.util.Date

/**
 * UI state of the cost allocation flow: start date, work site/project
 * selection and cost code selection.
 */
data class CreateObroNixState(
    val mode: TimeEntryUpdate,
    val step: SelectionType,
    val startDate: Date? = null,
    val selection: SearchSuggestion? = null,
    val costCode: CostCode? = null,
    val costCodeQuery: String = "",
    val searchResult: SearchSuggestion? = null,
    val projectTimeRules: ProjectTimeRules? = null,
    val visitedWorkSitesRequest: StatefulModel<WorkSiteProjectsPage> = EmptyItemModel,
    val otherWorkSitesRequest: StatefulModel<WorkSiteProjectsPage> = EmptyItemModel,
    val costCodesRequest: StatefulModel<List<CostCode>> = EmptyItemModel,
    val createWorkSiteProjectRequest: StatefulModel<WorkSiteProject> = EmptyItemModel,
    val updateRequest: StatefulModel<TimeCard> = EmptyItemModel,
) : UiState {

    /**
     * UpdateContent and AddProjectObroNix start at ProjectWorkSiteSelection with the mode's start
     * date, and any other mode starts at StartDateSelection with no date. Only UpdateContent
     * prefills the selection, by wrapping its toRequest() result, and a null result leaves the
     * selection null.
     */
    constructor(
        mode: TimeEntryUpdate
    ) : this(
        mode = mode,
        step = when (mode) {
            is TimeEntryUpdate.UpdateContent,
            is TimeEntryUpdate.AddProjectObroNix -> SelectionType.ProjectWorkSiteSelection
            else -> SelectionType.StartDateSelection
        },
        startDate = when (mode) {
            is TimeEntryUpdate.UpdateContent,
            is TimeEntryUpdate.AddProjectObroNix -> mode.startDate
            else -> null
        },
        selection = (mode as? TimeEntryUpdate.UpdateContent)
            ?.toRequest()
            ?.let(SearchSuggestion::FromWorkSiteProject)
    )

    val isSelectionLocked: Boolean
        get() = when {
            // For AddToExisting the mode's own flag decides, and for other modes null rules count
            // as not locked.
            mode is TimeEntryUpdate.AddToExisting -> mode.showCostCodes
            else -> projectTimeRules?.isCostCodeAssignmentRequired == true
        }

    /**
     * True only when a work site or project is selected and its loaded cost codes are an empty
     * list, so a value that is not yet loaded (null) gives false.
     */
    val isSelectionEmpty: Boolean
        get() = when (selection) {
            is SearchSuggestion.FromWorkSiteProject -> (costCodesRequest.value as List<*>?)
                ?.isEmpty() == true
            else -> false
        }

    val isSelectionEditable: Boolean
        get() = when {
            mode is TimeEntryUpdate.AddToExisting -> mode.costCodeRequired
            else -> projectTimeRules?.isCostCodeAssignmentRequired == true
        }

    @Suppress("UNCHECKED_CAST")
    val filteredCostCodes: List<CostCode>
        get() = (costCodesRequest.value as List<CostCode>?)
            ?.let { costCodes ->
                if (costCodeQuery.isEmpty()) {
                    costCodes
                } else {
                    // A case-insensitive substring match on name or code, so the query "ab"
                    // matches the code "LAB-1". A null value gives an empty list.
                    costCodes.filter { costCode ->
                        costCode.name.contains(costCodeQuery, true)
                            || costCode.code.contains(costCodeQuery, true)
                    }
                }
            } ?: emptyList()

    val hasWorkSiteResults get(): Boolean {
        // True once either request has a value, even if the other has none.
        return visitedWorkSitesRequest.value != null || otherWorkSitesRequest.value != null
    }

    val modeId: Int
        get() = mode.orgId

    val isProjectSelectionMode get(): Boolean {
        return mode is TimeEntryUpdate.UpdateTimeCard && mode.showVisitedWorkSites
    }
}
