/*
 * Keeps the state of a screen that lists an organisation's cost codes, filters them by a search
 * query and lets the user select codes or create, edit and delete a single one. Public methods
 * hand work to private state mappers through setState, or to effects through withState. Effects
 * start RxJava requests whose results are reduced back into CostCodeSelectionState. The init
 * observer watches every state and starts a list reload after a save, after a delete or when the
 * loaded page no longer matches the query. The mode goes from Selecting to Creating or Editing,
 * from Editing to Submitting while a replacement code is picked through the navigator, and back to
 * Selecting after a successful save or delete.
 */
package com.elvotec.crew.organization.presentation.costcode

import app.cache2.LoadProgress

import app.domain.ActionCompleter
import app.domain.ActionForwarder
import app.domain.DispatchActionUseCase
import app.domain.WorksiteListUseCase

import app.auth.model.StatefulModel as Async
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import com.elvotec.core.presentation.model.FormValidationError
import app.auth.model.LoadingState
import app.auth.model.SetParcel as SerializableSet
import app.auth.model.SuccessResult
import app.auth.model.minusElement
import app.auth.model.plusElement
import app.auth.model.plusElementNotNull
import app.auth.model.toSerializableSet
import app.auth.model.withoutError

import app.model.CostCode
import app.model.CostCodeAction
import app.model.CostCodeFilter
import app.model.CostCodesPage

import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.viewmodel2.failure

import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionState.Mode.Creating
import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionState.Mode.Editing
import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionState.Mode.Viewing as Selecting
import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionState.Mode.Reassigning as Submitting

import tellenix.service.findSearchFilter

import app.forms.CostCodeExclusion
import app.forms.CostCodeValidationError
import app.forms.NameRequiredError

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import tracking.ErrorLogger

import app.chart.format.SchedulingView as Navigator

import app.deletion.DeletionMode as DeleteOption

/**
 * getCostCodes provides both the first page (listProjects) and later pages (loadNextPage). The
 * three action dependencies create, update and delete a single cost code, and the navigator is
 * exposed as store for opening the selector and returning the selection.
 */
class CostCodeViewModel(
    initialState: CostCodeSelectionState,
    private val getCostCodes: WorksiteListUseCase,
    private val createCostCode: ActionForwarder,
    private val updateCostCode: DispatchActionUseCase,
    private val deleteCostCode: ActionCompleter,
    private val navigator: Navigator,
) : BaseViewModel<CostCodeSelectionState>(initialState) {

    /**
     * The reducer in executeCostCodesRequest resets costCodeRequest and deleteRequest to
     * EmptyItemModel, so once a reload's first result is reduced, the save and delete triggers
     * below stop firing on later states.
     */
    init {
        // Reload the list after a save, after a delete while pages are still missing,
        // or when the loaded list doesn't belong to the current search.
        onEach { state ->
            val page = state.costCodesRequest.value
            // && binds tighter than ||, so this means a successful save, or a successful delete
            // while the last page is not known to be loaded. A page of null counts as not last.
            // After a delete on the last page, reduceDeleteResult has already removed the code
            // locally, so no refetch is needed.
            if (state.costCodeRequest is SuccessResult ||
                state.deleteRequest is SuccessResult && page?.pagination?.isLastPage != true
            ) {
                reloadCostCodes(state.orgId, setOf(CostCodeFilter.Search(state.searchQuery)))
            } else if (state.costCodesRequest !is LoadingState &&
                (state.costCodesRequest == EmptyItemModel || page != null && !matchesSearch(page, state.searchQuery))
            ) {
                reloadCostCodes(state.orgId, setOf(CostCodeFilter.Search(state.searchQuery)))
            }
        }
    }

    /**
     * Effects reach the navigator only through this property, for the reassignment selector and
     * for delivering the final selection.
     */
    override val store: Navigator get() = navigator

    fun setCode(newCode: String) {
        setState { withNewCode(newCode) }
    }

    fun setName(newName: String) {
        setState { withNewName(newName) }
    }

    fun setSearchQuery(newQuery: String) {
        setState { withSearchQuery(newQuery) }
    }

    /**
     * Only the delete result is cleared, so a name error held in costCodeRequest stays visible.
     */
    fun clearError() = setState { copy(deleteRequest = EmptyItemModel) }

    fun clearReassignToCostCode() {
        setState { withoutReassignToCostCode() }
    }

    fun cancelEditing() {
        setState { resetToSelecting() }
    }

    fun startAdding() {
        setState { switchToCreateMode() }
    }

    fun startEditing(costCode: CostCode) {
        setState { switchToEditing(costCode) }
    }

    fun setDeleteOption(deleteCostCodeOption: DeleteOption) {
        setState { withDeleteOption(deleteCostCodeOption) }
    }

    /**
     * Instead of clearing fields, this hands the current selectionIds to the navigator.
     */
    override fun resetState() {
        withState(::finishWithSelection)
    }

    fun setCostCode(costCode: CostCode) {
        setState { toggleCostCodeSelection(costCode) }
    }

    fun toggleSelectionModeFromView() {
        setState { toggleSelectionMode() }
    }

    /**
     * A null result from the selector is ignored. A non-null one becomes the reassignment target
     * and clears any CostCodeRequired error.
     */
    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler(CostCodeExclusion::class) { costCode: CostCode? ->
            costCode?.let(::onCostCodeSelected)
        }
    }

    fun startReassigning() {
        withState(::openReassignSelection)
    }

    fun loadSelectedCostCodes() {
        withState(::handleLoadRequest)
    }

    fun submitDeletion() {
        withState(::submitCostCodeDeletion)
    }

    fun submitForm() {
        withState(::submitEdit)
    }

    fun loadNextPage() {
        withState(::loadNextPageIfIdle)
    }

    fun reload() {
        withState(::reloadIfIdle)
    }

    fun submitDeleteRequest() {
        withState(::handleDeleteSubmit)
    }

    // region Mappers

    private fun CostCodeSelectionState.withDeleteOption(
        option: DeleteOption,
    ): CostCodeSelectionState = copy(deleteCostCodeOption = option)

    private fun CostCodeSelectionState.withoutReassignToCostCode(): CostCodeSelectionState =
        copy(reassignToCostCode = null)

    /**
     * While Submitting, the selector is open for the edited code, so cancelling is ignored and the
     * pending edit survives.
     */
    private fun CostCodeSelectionState.resetToSelecting(): CostCodeSelectionState {
        if (mode is Submitting) return this
        return copy(mode = Selecting, costCodeRequest = EmptyItemModel, deleteRequest = EmptyItemModel)
    }

    private fun CostCodeSelectionState.withSelectedCostCode(costCode: CostCode): CostCodeSelectionState =
        copy(reassignToCostCode = costCode, deleteRequest = deleteRequest.withoutError(CostCodeValidationError.CostCodeRequired))

    /**
     * Creating can only start from Selecting; in any other mode the call changes nothing.
     */
    private fun CostCodeSelectionState.switchToCreateMode(): CostCodeSelectionState =
        if (mode == Selecting) {
            copy(mode = Creating())
        } else {
            this
        }

    /**
     * Like switchToCreateMode, editing can only start from Selecting.
     */
    private fun CostCodeSelectionState.switchToEditing(costCode: CostCode): CostCodeSelectionState =
        if (mode == Selecting) {
            copy(mode = Editing(costCode))
        } else {
            this
        }

    /**
     * Code edits live in the mode object. Submitting ignores them, and Selecting throws
     * IllegalStateException, so the UI must only call this while a form is open.
     */
    private fun CostCodeSelectionState.withNewCode(code: String): CostCodeSelectionState =
        when (val current = mode) {
            is Submitting -> this
            is Creating -> copy(mode = current.copy(code = code))
            is Editing -> copy(mode = current.copy(code = code))
            Selecting -> error("Current mode is Selecting")
        }

    private fun CostCodeSelectionState.withNewName(name: String): CostCodeSelectionState =
        when (val current = mode) {
            is Submitting -> this
            is Creating -> {
                // The NameRequired error is removed only once the name is non-empty. For example,
                // after the error appears, typing "A" removes it, while clearing the field back to
                // "" keeps whatever error is there.
                copy(
                    mode = current.copy(name = name),
                    costCodeRequest = if (name.isEmpty()) costCodeRequest else costCodeRequest.withoutError(
                        NameRequiredError.NameRequired)
                )
            }
            is Editing -> {
                copy(
                    mode = current.copy(name = name),
                    costCodeRequest = if (name.isEmpty()) costCodeRequest else costCodeRequest.withoutError(
                        NameRequiredError.NameRequired)
                )
            }
            Selecting -> error("Current mode is Selecting")
        }

    /**
     * A failure without a page is reset to EmptyItemModel, so the init observer's empty branch
     * loads the new query. A failure that still holds a page is kept and is caught instead by the
     * matchesSearch check.
     */
    private fun CostCodeSelectionState.withSearchQuery(query: String): CostCodeSelectionState =
        copy(
            searchQuery = query,
            costCodesRequest = if (costCodesRequest is FailResult &&
                (costCodesRequest as FailResult).value == null
            ) EmptyItemModel else costCodesRequest,
        )

    private fun CostCodeSelectionState.clearCostCodes(): CostCodeSelectionState =
        copy(selectionIds = SerializableSet(emptySet()))

    /**
     * Leaving Submitting restores Editing with the same cost code, code and name, and other modes
     * stay as they are. The delete option is cleared in every case.
     */
    private fun CostCodeSelectionState.toggleSelectionMode(): CostCodeSelectionState =
        copy(
            mode = if (mode is Submitting) {
                Editing(
                    (mode as Submitting).costCode,
                    (mode as Submitting).code,
                    (mode as Submitting).name,
                )
            } else {
                mode
            },
            deleteCostCodeOption = null,
        )

    /**
     * The failed FormValidationError stored here is what withNewName later removes once a name is
     * typed.
     */
    private fun showNameRequiredError() {
        setState {
            copy(costCodeRequest = FormValidationError(NameRequiredError.NameRequired).failure<CostCode>())
        }
    }

    /**
     * Selection is tracked by id only, so a second call with the same cost code removes it again.
     */
    private fun CostCodeSelectionState.toggleCostCodeSelection(costCode: CostCode): CostCodeSelectionState =
        copy(
            selectionIds = if (isSelected(costCode)) {
                selectionIds.minusElement(costCode.id)
            } else {
                selectionIds.plusElement(costCode.id)
            }
        )

    /**
     * Every id on the loaded page becomes selected, in page order because of the LinkedHashSet.
     */
    private fun CostCodeSelectionState.withLoadedCostCodes(page: CostCodesPage): CostCodeSelectionState =
        copy(selectionIds = page.data.mapTo(LinkedHashSet()) { it.id }.toSerializableSet())

    /**
     * The success value pairs the page reached with the error that stopped paging, if any. All ids
     * on that page become selected, selectAllRequest records how many there are plus the error,
     * and the list shows the page either as a success or as a failure that still carries the page.
     */
    private fun CostCodeSelectionState.reduceRequestResult(
        request: Async<Pair<CostCodesPage, Throwable?>>,
    ): CostCodeSelectionState =
        when (request) {
            is FailResult -> copy(selectAllRequest = request.error.failure())
            is LoadingState -> copy(selectAllRequest = LoadingState())
            is SuccessResult -> {
                val (page, error) = request.value
                copy(
                    selectionIds = page.data.mapTo(LinkedHashSet()) { it.id }.toSerializableSet(),
                    selectAllRequest = SuccessResult(Pair(page.data.size, error)),
                    costCodesRequest = if (error == null) SuccessResult(page) else error.failure(page),
                )
            }
            else -> throw IllegalArgumentException("Unexpected request state")
        }

    /**
     * Only valid in Editing, since the deleted id comes from the edited code. On success the mode
     * returns to Selecting, the deleted id leaves the selection and the reassignment target's id
     * is added if one was chosen.
     */
    private fun CostCodeSelectionState.reduceDeleteResult(
        deletedId: Int,
        request: Async<*>,
    ): CostCodeSelectionState {
        val succeeded = request is SuccessResult
        check(mode is Editing) { "Current mode is not Editing" }

        val newMode = if (succeeded) Selecting else mode

        val newSelection = if (succeeded) {
            selectionIds.minusElement(deletedId).plusElementNotNull(reassignToCostCode?.id)
        } else {
            selectionIds
        }

        // Drop the deleted cost code from the loaded page without refetching it
        val newCostCodesRequest = if (succeeded) {
            // The page is patched in place and keeps its Async kind. For example, a page of 20
            // items with total 45 becomes 19 items with total 44 after id 7 is deleted. With no
            // page value, the request is left unchanged.
            val current = costCodesRequest
            current.value?.let { page ->
                val updatedPage = page.copy(
                    data = page.data.filter { it.id != deletedId },
                    pagination = decrementTotal(page.pagination),
                )
                when (current) {
                    is LoadingState -> LoadingState(updatedPage)
                    is SuccessResult -> SuccessResult(updatedPage)
                    is FailResult -> FailResult(current.error, updatedPage)
                    else -> EmptyItemModel
                }
            } ?: current
        } else {
            costCodesRequest
        }

        return copy(
            selectionIds = newSelection,
            mode = newMode,
            costCodesRequest = newCostCodesRequest,
            deleteRequest = request,
        )
    }

    // endregion

    // region Effects

    private fun onCostCodeSelected(costCode: CostCode) {
        setState { withSelectedCostCode(costCode) }
    }

    /**
     * Only runs from Editing. The form values move into Submitting so they can be restored, and
     * the selector excludes the edited code's id so a code can't be reassigned to itself. The
     * choice arrives through registerResults.
     */
    private fun openReassignSelection(state: CostCodeSelectionState) {
        val editing = state.mode
        if (editing !is Editing) return
        setState { copy(mode = Submitting(editing.costCode, editing.code, editing.name)) }
        store.showWorkSiteSelector(CostCodeExclusion(state.orgId, setOf(editing.costCode.id)))
    }

    private fun finishWithSelection(state: CostCodeSelectionState) {
        store.showData(state.selectionIds)
    }

    /**
     * When isMinimumSelectionMet holds, the action clears the selection instead. When the last
     * page is already loaded, the codes are selected from it without a network call.
     */
    private fun handleLoadRequest(state: CostCodeSelectionState) {
        if (state.isMinimumSelectionMet) {
            setState { clearCostCodes() }
            return
        }
        val page = state.costCodesRequest.value
        if (page != null && page.pagination.isLastPage) {
            setState { withLoadedCostCodes(page) }
            return
        }

        // Loads every remaining page so that all cost codes can be selected
        val requestedData: Single<Pair<CostCodesPage, Throwable?>> = if (page != null) {
            fetchCostCodesPage(page)
        } else {
            getCostCodes.listProjects(state.orgId, setOf(CostCodeFilter.Search(state.searchQuery)))
                .flatMap { fetchCostCodesPage(it) }
        }

        execute(requestedData) { request -> reduceRequestResult(request) }
    }

    /**
     * Recurses one page at a time until isLastPage. An error is caught by the innermost
     * onErrorReturn, so the pair holds the last page that loaded successfully plus the error.
     * Outer levels see a normal value, and the Single itself never fails from paging.
     */
    private fun fetchCostCodesPage(orgPage: CostCodesPage): Single<Pair<CostCodesPage, Throwable?>> =
        if (orgPage.pagination.isLastPage) {
            Single.just(Pair<CostCodesPage, Throwable?>(orgPage, null))
        } else {
            getCostCodes.loadNextPage(orgPage)
                .flatMap { fetchCostCodesPage(it) }
                .onErrorReturn { error -> Pair(orgPage, error) }
        }

    /**
     * A missing target is thrown as FormValidationError with CostCodeRequired.
     * submitReassignDeletion catches it and stores it in deleteRequest, where firstErrorIndex
     * finds it.
     */
    private fun createReassignRequest(state: CostCodeSelectionState): CostCodeAction.CostCodeAssignment.ReassignCostCode? {
        val errors = setOfNotNull(
            if (state.reassignToCostCode == null) CostCodeValidationError.CostCodeRequired else null
        )
        if (errors.isNotEmpty()) {
            throw FormValidationError(errors)
        }
        check(state.mode is Editing) { "Current mode is not Editing" }
        val reassignTo = state.reassignToCostCode
        if (reassignTo == null) {
            ErrorLogger.logError(IllegalArgumentException("CostCodeSelectionState.reassignToCostCode is null"))
        }
        if (reassignTo == null) return null
        return CostCodeAction.CostCodeAssignment.ReassignCostCode(
            state.orgId,
            (state.mode as Editing).costCode.id,
            reassignTo.id,
        )
    }

    private fun deleteWithReassignment() {
        withState(::submitReassignDeletion)
    }

    /**
     * runCatching also turns the IllegalStateException from the mode check in
     * createReassignRequest into a failed deleteRequest. isDeleting stops a second delete while
     * one is running.
     */
    private fun submitReassignDeletion(state: CostCodeSelectionState) {
        runCatching { createReassignRequest(state) }.fold(
            onSuccess = { request ->
                if (request == null) return
                check(state.mode is Editing) { "Current mode is not Editing" }
                if (state.isDeleting) return
                executeDelete(deleteCostCode.completeAction(request), request.costCodeId)
            },
            onFailure = { error ->
                setState { copy(deleteRequest = FailResult<Unit>(error)) }
            },
        )
    }

    /**
     * Deletes without a replacement code through ForcedAssignment. It uses the same Editing
     * requirement and isDeleting guard as the reassigning path.
     */
    private fun submitCostCodeDeletion(state: CostCodeSelectionState) {
        check(state.mode is Editing) { "Current mode is not Editing" }
        if (state.isDeleting) return
        val costCode = (state.mode as Editing).costCode
        executeDelete(
            deleteCostCode.completeAction(CostCodeAction.CostCodeAssignment.ForcedAssignment(state.orgId, costCode.id)),
            costCode.id,
        )
    }

    /**
     * While deleteRequest still holds the CostCodeRequired error, submits are ignored until a
     * target is picked, because withSelectedCostCode clears that error.
     */
    private fun handleDeleteSubmit(state: CostCodeSelectionState) {
        if (firstErrorIndex(state.deleteRequest) != null) return
        deleteWithReassignment()
    }

    /**
     * When creating, an empty name is rejected. When editing, a null name or code means unchanged:
     * both null cancels without a request, a null name alone is sent as is, and only an empty name
     * is rejected. Only creates pass selectOnSuccess, so a new code becomes selected.
     */
    private fun submitEdit(state: CostCodeSelectionState) {
        when (val mode = state.mode) {
            is Submitting -> return
            is Creating -> {
                if (mode.name.isEmpty()) {
                    showNameRequiredError()
                } else {
                    executeSave(
                        createCostCode.forwardAction(CostCodeAction.CreateCostCode(state.orgId, mode.name, mode.code)),
                        true,
                    )
                }
            }
            is Editing -> {
                if (mode.name == null && mode.code == null) {
                    cancelEditing()
                } else if (mode.name?.isEmpty() == true) {
                    showNameRequiredError()
                } else {
                    executeSave(
                        updateCostCode.execute(
                            CostCodeAction.UpdateCostCode(state.orgId, mode.costCode, mode.name, mode.code)
                        ),
                        false,
                    )
                }
            }
            Selecting -> error("Current mode is Selecting")
        }
    }

    /**
     * On success the mode returns to Selecting, and the SuccessResult left in costCodeRequest
     * makes the init observer reload the list. On failure the form stays open with the error.
     */
    private fun executeSave(request: Single<CostCode>, selectOnSuccess: Boolean) =
        execute(request) { result ->
            val succeeded = result is SuccessResult
            val newMode = if (succeeded) Selecting else mode
            copy(
                selectionIds = if (succeeded && selectOnSuccess) {
                    selectionIds.plusElement((result as SuccessResult<CostCode>).value.id)
                } else {
                    selectionIds
                },
                mode = newMode,
                costCodeRequest = result,
            )
        }

    /**
     * Reloads pass retainValue as true and next-page loads pass false; both forward it to execute
     * with the costCodesRequest property.
     */
    private fun executeCostCodesRequest(source: Single<CostCodesPage>, retainValue: Boolean) {
        execute(source, CostCodeSelectionState::costCodesRequest, retainValue) { result ->
            var newRequest: Async<CostCodesPage> = result
            if (result is FailResult) {
                val page = result.value
                // A failed result that belongs to another search keeps no page
                if (page != null && !matchesSearch(page, searchQuery)) {
                    newRequest = FailResult(result.error)
                }
            }
            copy(
                costCodesRequest = newRequest,
                costCodeRequest = EmptyItemModel,
                deleteRequest = EmptyItemModel,
            )
        }
    }

    private fun executeDelete(request: Completable, deletedId: Int) =
        reduceAfter(request) { result -> reduceDeleteResult(deletedId, result) }

    /**
     * Returns 0 only for a FormValidationError containing CostCodeRequired; any other state or
     * error gives null.
     */
    private fun firstErrorIndex(request: Async<*>): Int? {
        var index: Int? = null
        if (request is FailResult) {
            val error = request.error
            if (error is FormValidationError && error.results.contains(CostCodeValidationError.CostCodeRequired)) {
                index = 0
            }
        }
        return index
    }

    private fun reloadCostCodes(orgId: Int, filters: Set<CostCodeFilter>) {
        executeCostCodesRequest(getCostCodes.listProjects(orgId, filters), true)
    }

    /**
     * Nothing is done while the list or a select-all is loading, or when the last page loaded
     * successfully. A known non-last page loads the next page, and a missing page or a failed last
     * page falls back to a full reload.
     */
    private fun loadNextPageIfIdle(state: CostCodeSelectionState) {
        if (state.costCodesRequest is LoadingState || state.selectAllRequest is LoadingState) return
        val page = state.costCodesRequest.value
        val isLastPage = page?.pagination?.isLastPage == true
        if (isLastPage && state.costCodesRequest is SuccessResult) return
        if (!isLastPage && page != null) {
            executeCostCodesRequest(getCostCodes.loadNextPage(page), false)
        } else {
            reloadCostCodes(state.orgId, setOf(CostCodeFilter.Search(state.searchQuery)))
        }
    }

    private fun reloadIfIdle(state: CostCodeSelectionState) {
        if (state.costCodesRequest is LoadingState || state.selectAllRequest is LoadingState) return
        reloadCostCodes(state.orgId, setOf(CostCodeFilter.Search(state.searchQuery)))
    }

    // Pagination after one cost code was removed from the total
    private fun decrementTotal(pagination: LoadProgress): LoadProgress {
        // The page, pageCount, pageSize and loadedDate are carried over unchanged; only the total
        // drops by one, so 1 becomes 0.
        val remaining = pagination.total - 1
        return if (remaining == 0) {
            LoadProgress(pagination.page, pagination.pageCount, pagination.pageSize, 0, pagination.loadedDate)
        } else {
            LoadProgress(pagination.page, pagination.pageCount, pagination.pageSize, remaining, pagination.loadedDate)
        }
    }

    /**
     * A page without a search filter never matches. A page whose filter query is null matches only
     * a null search.
     */
    private fun matchesSearch(page: CostCodesPage, search: String?): Boolean {
        val searchFilter = page.filters.findSearchFilter()
        return if (searchFilter == null) false else searchFilter.query == search
    }

    // endregion

    companion object : AbstractViewModelFactory(CostCodeViewModel::class)
}
