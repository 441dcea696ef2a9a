package obronix

import allocations.ContentPendingAction
import allocations.RequiredFieldErrorType
import allocations.SelectionType
import allocations.TimeEntryUpdate
import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.clockin2.UpdateTimeCardUseCase
import app.di.timecard.CurrentTimeCardCache
import app.domain.FilteredPageLoader
import app.domain.PlaceSelector
import app.domain.WorksiteListUseCase
import app.forms.SearchSuggestion
import app.interactors.TimeCardWorkSiteLoader
import app.model.CostCode
import app.model.ProjectQuery
import app.model.WorkSiteProject
import app.obronix.ObroNixNavigator
import app.schedule.di.ProjectTimeRuleGroupCache
import app.timecard9.AllocationSource
import app.timecard9.ObroNix
import app.timecard9.TimeCard
import app.timecard9.TimeCardUpdate
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import com.elvotec.core.presentation.model.FormValidationError
import io.reactivex.rxjava3.core.Single
import java.util.Date
import timecard.ui.ResultMapper

/**
 * The add-allocation wizard (CreateObroNixFragment and its steps): a start time, a work-site project
 * (a visited one, another one, or a searched place made into one), then its cost code. The new
 * allocation goes back to the screen that opened the wizard; a card that asks for it is saved first.
 */
class WorkSiteSelectionViewModel(
    initialState: CreateObroNixState,
    private val currentTimeCardCache: CurrentTimeCardCache,
    private val visitedWorkSites: TimeCardWorkSiteLoader,
    private val workSiteProjects: FilteredPageLoader,
    private val costCodes: WorksiteListUseCase,
    private val placeSelector: PlaceSelector,
    private val updateTimeCard: UpdateTimeCardUseCase,
    private val projectTimeRules: ProjectTimeRuleGroupCache,
    private val navigator: ObroNixNavigator,
) : BaseViewModel<CreateObroNixState>(initialState) {

    override val store: ObroNixNavigator
        get() = navigator

    init {
        observeState(projectTimeRules.valueChanges()) { copy(projectTimeRules = it.projectTimeRuleGroup.projectTimeRules) }
        // a searched place, once made into a work-site project, is the selection
        onEach(CreateObroNixState::createWorkSiteProjectRequest) { if (it is SuccessResult) continueWithSelection() }
        // a saved card goes back with its allocations as stored
        onEach(CreateObroNixState::updateRequest) {
            if (it is SuccessResult) store.publish(ResultMapper.Result(true, it.value!!.costAllocations, AllocationSource.Manual))
        }
    }

    fun selectStartDate(date: Date) = setState { copy(startDate = date, step = SelectionType.ProjectWorkSiteSelection) }

    /** The first page of the organization's work-site projects (and the card's visited ones), or the next page. */
    fun loadWorkSites(nextPage: Boolean) = withState { state ->
        val page = state.otherWorkSitesRequest.value
        when {
            state.otherWorkSitesRequest is LoadingState<*> -> Unit
            nextPage -> if (page != null) execute(workSiteProjects.loadPage(page)) { copy(otherWorkSitesRequest = it) }
            else -> {
                execute(workSiteProjects.searchFiltered(state.modeId, listOf(ProjectQuery.ByArchivedProjectStatus(false)))) { copy(otherWorkSitesRequest = it) }
                val mode = state.mode
                if (state.isProjectSelectionMode && mode is TimeEntryUpdate.UpdateTimeCard) {
                    execute(visitedWorkSites.loadTimeCards(mode.orgId, mode.timeCard)) { copy(visitedWorkSitesRequest = it) }
                }
            }
        }
    }

    /** A picked project's cost codes are loaded at once, so the next step knows whether there are any. */
    fun updateSelection(selection: SearchSuggestion) {
        setState { copy(selection = selection, costCode = null, costCodesRequest = EmptyItemModel) }
        if (selection is SearchSuggestion.FromWorkSiteProject) withState { state ->
            execute(costCodes.listProjects(state.modeId, emptySet()).map { it.data }) { copy(costCodesRequest = it) }
        }
    }

    fun continueWithSelection() = withState { state ->
        when (val selection = state.selection) {
            is SearchSuggestion.FromPlacePrediction -> execute(placeSelector.fetchPlaceDetails(selection.prediction)) {
                copy(createWorkSiteProjectRequest = it, selection = it.value?.let(SearchSuggestion::FromWorkSiteProject) ?: this.selection)
            }
            is SearchSuggestion.FromWorkSiteProject -> when {
                state.isSelectionLocked && !state.isSelectionEmpty -> setState { copy(step = SelectionType.CostCodeSelection) }
                else -> complete(state, selection.workSiteProject, null)
            }
            null -> Unit
        }
    }

    /** Ends the wizard with the picked project and no cost code. */
    fun finish() = withState { state ->
        (state.selection as? SearchSuggestion.FromWorkSiteProject)?.let { complete(state, it.workSiteProject, null) }
    }

    fun searchWorkSites(query: String) = setState { copy(costCodeQuery = query) }

    fun updateCostCodeSelection(costCode: CostCode) = setState { copy(costCode = costCode) }

    fun confirmCostCode() = withState { state ->
        val project = (state.selection as? SearchSuggestion.FromWorkSiteProject)?.workSiteProject ?: return@withState
        if (state.costCode == null && state.isSelectionEditable) {
            execute(Single.error<TimeCard>(FormValidationError(RequiredFieldErrorType.CostCodeRequired))) { copy(updateRequest = it) }
        } else {
            complete(state, project, state.costCode)
        }
    }

    /** One step back; from the first step the wizard closes. */
    override fun resetState() = withState { state ->
        val first = CreateObroNixState(state.mode).step
        when {
            state.step == first -> store.clearSelection()
            state.step == SelectionType.CostCodeSelection -> setState { copy(step = SelectionType.ProjectWorkSiteSelection) }
            else -> setState { copy(step = SelectionType.StartDateSelection) }
        }
    }

    fun navigateBack() = resetState()

    fun retryTimeCardUpdate() = withState { state ->
        (state.selection as? SearchSuggestion.FromWorkSiteProject)?.let { complete(state, it.workSiteProject, state.costCode) }
    }

    private fun complete(state: CreateObroNixState, project: WorkSiteProject, costCode: CostCode?) {
        val mode = state.mode
        val allocation = ObroNix(state.startDate ?: mode.startDate, workSite = project.workSite, projectInfo = project.projectInfo, costCode = costCode)
        val allocations = (mode.allocations.filterNot { it.startDate == allocation.startDate } + allocation).sortedBy { it.startDate }
        when (mode) {
            is TimeEntryUpdate.UpdateContent -> store.publish(ContentPendingAction.PendingActionResult.DeleteSuccess(
                mode.content.copy(obroNix = mode.content.obroNix.copy(workSite = project.workSite, projectInfo = project.projectInfo, costCode = costCode))))
            is TimeEntryUpdate.UpdateTimeCard -> if (mode.assignAfterCreation) {
                execute(updateTimeCard.summarize(TimeCardUpdate(orgId = mode.orgId, timeCard = mode.timeCard, costAllocations = allocations), false, true, false)) {
                    copy(updateRequest = it)
                }
            } else {
                store.publish(ResultMapper.Result(false, allocations, AllocationSource.Manual))
            }
            is TimeEntryUpdate.AddToExisting -> store.publish(ResultMapper.Result(false, allocations, AllocationSource.Manual))
            is TimeEntryUpdate.AddProjectObroNix -> store.publish(ResultMapper.Result(true, listOf(allocation), AllocationSource.Manual))
        }
    }

    companion object : AbstractViewModelFactory(WorkSiteSelectionViewModel::class)
}
