package com.elvotec.crew.organization.presentation.costcode

import app.cache2.LoadProgress

import app.domain.ActionCompleter
import app.domain.ActionForwarder
import app.domain.DispatchActionUseCase
import app.domain.WorksiteListUseCase

import com.elvotec.core.presentation.model.Async
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import com.elvotec.core.presentation.model.FormValidationError
import app.auth.model.LoadingState
import com.elvotec.core.presentation.model.SerializableSet
import app.auth.model.SuccessResult
import com.elvotec.core.presentation.model.minus
import com.elvotec.core.presentation.model.plus
import com.elvotec.core.presentation.model.plusIfNotNull
import com.elvotec.core.presentation.model.toSerializableSet
import com.elvotec.core.presentation.model.withoutError

import app.model.CostCode
import app.model.CostCodeAction
import model.CostCodeFilter
import app.model.CostCodesPage

import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import viewmodel.asError
import viewmodel.asSuccess

import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionState.Mode.Creating
import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionState.Mode.Editing
import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionState.Mode.Selecting
import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionState.Mode.Submitting

import filtering.findSearchFilter

import app.forms.CostCodeExclusion
import app.forms.CostCodeValidationError
import app.forms.NameRequiredError

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import logging.ErrorLogger

import navigation.Navigator

import options.DeleteOption

import kotlin.math.ceil

class CostCodeViewModel(
    initialState: CostCodeSelectionState,
    private val getCostCodes: WorksiteListUseCase,
    private val createCostCode: ActionForwarder,
    private val updateCostCode: DispatchActionUseCase,
    private val deleteCostCode: ActionCompleter,
    private val navigator: Navigator,
) : BaseViewModel<CostCodeSelectionState>(initialState) {

    init {
        // Reload the list after a save, after a delete while pages are still missing,
        // or when the loaded list doesn't belong to the current search.
        onEach { state ->
            val page = state.costCodesRequest.value
            // A successful save always reloads. A successful delete reloads only while more pages
            // remain, because reduceDeleteResult already dropped the code from the loaded page.
            if (state.costCodeRequest is SuccessResult ||
                state.deleteRequest is SuccessResult && page?.pagination?.isLastPage() != true
            ) {
                reloadCostCodes(state.orgId, setOf(CostCodeFilter.Search(state.searchQuery)))
            } else if (state.costCodesRequest !is LoadingState &&
                (state.costCodesRequest == EmptyItemModel || page != null && !matchesSearch(page, state.searchQuery))
            ) {
                reloadCostCodes(state.orgId, setOf(CostCodeFilter.Search(state.searchQuery)))
            }
        }
    }

    override fun getStore(): Navigator = navigator

    fun setCode(newCode: String) {
        setState { withNewCode(newCode) }
    }

    fun setName(newName: String) {
        setState { withNewName(newName) }
    }

    fun setSearchQuery(newQuery: String) {
        setState { withSearchQuery(newQuery) }
    }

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

    override fun resetState() {
        observeState(::finishWithSelection)
    }

    fun setCostCode(costCode: CostCode) {
        setState { toggleCostCodeSelection(costCode) }
    }

    fun toggleSelectionModeFromView() {
        setState { toggleSelectionMode() }
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler(CostCodeExclusion::class) { costCode: CostCode ->
            onCostCodeSelected(costCode)
        }
    }

    fun startReassigning() {
        observeState(::openReassignSelection)
    }

    fun loadSelectedCostCodes() {
        observeState(::handleLoadRequest)
    }

    fun submitDeletion() {
        observeState(::submitCostCodeDeletion)
    }

    fun submitForm() {
        observeState(::submitEdit)
    }

    fun loadNextPage() {
        observeState(::loadNextPageIfIdle)
    }

    fun reload() {
        observeState(::reloadIfIdle)
    }

    fun submitDeleteRequest() {
        observeState(::handleDeleteSubmit)
    }

    // region Mappers

    private fun CostCodeSelectionState.withDeleteOption(
        option: DeleteOption,
    ): CostCodeSelectionState = copy(deleteCostCodeOption = option)

    private fun CostCodeSelectionState.withoutReassignToCostCode(): CostCodeSelectionState =
        copy(reassignToCostCode = null)

    private fun CostCodeSelectionState.resetToSelecting(): CostCodeSelectionState {
        // Submitting means the reassignment picker is open, so cancelling is ignored until
        // toggleSelectionMode restores Editing.
        if (mode is Submitting) return this
        return copy(mode = Selecting, costCodeRequest = EmptyItemModel, deleteRequest = EmptyItemModel)
    }

    private fun CostCodeSelectionState.withSelectedCostCode(costCode: CostCode): CostCodeSelectionState =
        copy(reassignToCostCode = costCode)

    private fun CostCodeSelectionState.switchToCreateMode(): CostCodeSelectionState =
        if (mode == Selecting) {
            copy(mode = Creating())
        } else {
            this
        }

    private fun CostCodeSelectionState.switchToEditing(costCode: CostCode): CostCodeSelectionState =
        if (mode == Selecting) {
            copy(mode = Editing(costCode))
        } else {
            this
        }

    private fun CostCodeSelectionState.withNewCode(code: String): CostCodeSelectionState =
        when (val current = mode) {
            is Submitting -> this
            is Creating -> copy(mode = current.copy(code = code))
            is Editing -> copy(mode = current.copy(code = code))
            // Form setters are valid only in Creating or Editing, and calling one in Selecting
            // throws.
            Selecting -> error("Current mode is Selecting")
        }

    private fun CostCodeSelectionState.withNewName(name: String): CostCodeSelectionState =
        when (val current = mode) {
            is Submitting -> this
            is Creating -> {
                // An empty name keeps any NameRequired error shown. Only a non-empty name clears
                // it.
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
     * A failure with no page is reset to EmptyItemModel so the init observer reloads for the new
     * query. A failure that holds a page is kept, and the observer reloads it if its search
     * differs.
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
     * Returns from the reassignment picker to Editing with the same code and name, and clears any
     * chosen delete option.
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

    private fun showNameRequiredError() {
        setState {
            copy(costCodeRequest = FormValidationError(NameRequiredError.NameRequired).asError())
        }
    }

    private fun CostCodeSelectionState.toggleCostCodeSelection(costCode: CostCode): CostCodeSelectionState =
        copy(
            selectionIds = if (isSelected(costCode)) {
                selectionIds - costCode.id
            } else {
                selectionIds + costCode.id
            }
        )

    /**
     * Replaces the selection with every id on the page, in page order.
     */
    private fun CostCodeSelectionState.withLoadedCostCodes(page: CostCodesPage): CostCodeSelectionState =
        copy(selectionIds = page.data.mapTo(LinkedHashSet()) { it.id }.toSerializableSet())

    /**
     * Backs select-all. On partial failure the page holds what loaded before the error, those ids
     * are selected, and selectAllRequest carries their count with the error.
     */
    private fun CostCodeSelectionState.reduceRequestResult(
        request: Async<Pair<CostCodesPage, Throwable?>>,
    ): CostCodeSelectionState =
        when (request) {
            is FailResult -> copy(selectAllRequest = request.error.asError())
            is LoadingState -> copy(selectAllRequest = LoadingState())
            is SuccessResult -> {
                val (page, error) = request.value
                copy(
                    selectionIds = page.data.mapTo(LinkedHashSet()) { it.id }.toSerializableSet(),
                    selectAllRequest = Pair(page.data.size, error).asSuccess(),
                    costCodesRequest = if (error == null) page.asSuccess() else error.asError(page),
                )
            }
            // An EmptyItemModel result here is treated as a programming error.
            EmptyItemModel -> throw IllegalArgumentException("Unexpected request state")
        }

    /**
     * Only valid in Editing. On success the deleted id leaves the selection, the reassignment
     * target (if any) joins it, and the mode returns to Selecting. On failure the mode and list
     * stay as they were.
     */
    private fun CostCodeSelectionState.reduceDeleteResult(
        deletedId: Int,
        request: Async<*>,
    ): CostCodeSelectionState {
        val succeeded = request is SuccessResult
        check(mode is Editing) { "Current mode is not Editing" }

        val newMode = if (succeeded) Selecting else mode

        val newSelection = if (succeeded) {
            (selectionIds - deletedId).plusIfNotNull(reassignToCostCode?.id)
        } else {
            selectionIds
        }

        // Drop the deleted cost code from the loaded page without refetching it
        val newCostCodesRequest = if (succeeded) {
            val current = costCodesRequest
            current.value?.let { page ->
                val updatedPage = page.copy(
                    data = page.data.filter { it.id != deletedId },
                    pagination = decrementTotal(page.pagination),
                )
                // Keeps the request's own state and only swaps in the trimmed page.
                when (current) {
                    is LoadingState -> current.copy(value = updatedPage)
                    is SuccessResult -> current.copy(value = updatedPage)
                    is FailResult -> current.copy(value = updatedPage)
                    EmptyItemModel -> EmptyItemModel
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

    private fun openReassignSelection(state: CostCodeSelectionState) {
        val editing = state.mode
        if (editing !is Editing) return
        // Switching to Submitting before navigating makes form edits, cancel and further submits
        // no-ops while the picker is open.
        setState { copy(mode = Submitting(editing.costCode, editing.code, editing.name)) }
        // The cost code being deleted is excluded from the reassignment choices.
        getStore().navigateTo(CostCodeExclusion(state.orgId, setOf(editing.costCode.id)))
    }

    private fun finishWithSelection(state: CostCodeSelectionState) {
        getStore().closeWithResult(state.selectionIds)
    }

    /**
     * Select-all toggle: all selected clears the selection, a fully loaded list selects it
     * directly, otherwise the remaining pages are fetched first.
     */
    private fun handleLoadRequest(state: CostCodeSelectionState) {
        if (state.isAllSelected) {
            setState { clearCostCodes() }
            return
        }
        val page = state.costCodesRequest.value
        if (page != null && page.pagination.isLastPage()) {
            setState { withLoadedCostCodes(page) }
            return
        }

        // Loads every remaining page so that all cost codes can be selected
        val requestedData: Single<Pair<CostCodesPage, Throwable?>> = if (page != null) {
            fetchCostCodesPage(page)
        } else {
            getCostCodes.listProjects(state.orgId, setOf(CostCodeFilter.Search(state.searchQuery)))
                .l { fetchCostCodesPage(it) }
        }

        requestedData.execute { request -> reduceRequestResult(request) }
    }

    /**
     * Recurses until the last page. An error stops it and yields the last page reached with that
     * error, so the pages already fetched still reach reduceRequestResult.
     */
    private fun fetchCostCodesPage(orgPage: CostCodesPage): Single<Pair<CostCodesPage, Throwable?>> =
        if (orgPage.pagination.isLastPage()) {
            Single.q(Pair<CostCodesPage, Throwable?>(orgPage, null))
        } else {
            getCostCodes.loadNextPage(orgPage)
                .l { fetchCostCodesPage(it) }
                .v { error -> Pair(orgPage, error) }
        }

    /**
     * A missing reassignment target throws FormValidationError, which submitReassignDeletion
     * stores as a failed deleteRequest.
     */
    private fun createReassignRequest(state: CostCodeSelectionState): CostCodeAction.Delete.WithReassignment? {
        val errors = setOfNotNull(
            if (state.reassignToCostCode == null) CostCodeValidationError.CostCodeRequired else null
        )
        if (errors.isNotEmpty()) {
            throw FormValidationError(errors)
        }
        check(state.mode is Editing) { "Current mode is not Editing" }
        val reassignTo = state.reassignToCostCode
        if (reassignTo == null) {
            ErrorLogger.report(IllegalArgumentException("CostCodeSelectionState.reassignToCostCode is null"))
        }
        if (reassignTo == null) return null
        return CostCodeAction.Delete.WithReassignment(
            state.orgId,
            (state.mode as Editing).costCode.id,
            reassignTo.id,
        )
    }

    private fun deleteWithReassignment() {
        observeState(::submitReassignDeletion)
    }

    private fun submitReassignDeletion(state: CostCodeSelectionState) {
        runCatching { createReassignRequest(state) }.fold(
            onSuccess = { request ->
                if (request == null) return
                check(state.mode is Editing) { "Current mode is not Editing" }
                if (state.isDeleting) return
                executeDelete(deleteCostCode.execute(request), request.costCodeId)
            },
            onFailure = { error ->
                setState { copy(deleteRequest = FailResult(error)) }
            },
        )
    }

    private fun submitCostCodeDeletion(state: CostCodeSelectionState) {
        check(state.mode is Editing) { "Current mode is not Editing" }
        if (state.isDeleting) return
        val costCode = (state.mode as Editing).costCode
        executeDelete(
            deleteCostCode.execute(CostCodeAction.Delete.Simple(state.orgId, costCode.id)),
            costCode.id,
        )
    }

    private fun handleDeleteSubmit(state: CostCodeSelectionState) {
        // While deleteRequest still fails with CostCodeRequired, resubmitting does nothing.
        if (firstErrorIndex(state.deleteRequest) != null) return
        deleteWithReassignment()
    }

    private fun submitEdit(state: CostCodeSelectionState) {
        when (val mode = state.mode) {
            is Submitting -> return
            is Creating -> {
                if (mode.name.isEmpty()) {
                    showNameRequiredError()
                } else {
                    // true adds the newly created code to the selection on success.
                    executeSave(
                        createCostCode.execute(CostCodeAction.Create(state.orgId, mode.name, mode.code)),
                        true,
                    )
                }
            }
            is Editing -> {
                // Both null means nothing was changed, so editing is cancelled without an update
                // request. A null name counts as unchanged, and only an empty one is rejected.
                if (mode.name == null && mode.code == null) {
                    cancelEditing()
                } else if (mode.name?.isEmpty() == true) {
                    showNameRequiredError()
                } else {
                    executeSave(
                        updateCostCode.execute(
                            CostCodeAction.Update(state.orgId, mode.costCode, mode.name, mode.code)
                        ),
                        false,
                    )
                }
            }
            Selecting -> error("Current mode is Selecting")
        }
    }

    /**
     * Success returns to Selecting, and the SuccessResult left in costCodeRequest makes the init
     * observer reload the list.
     */
    private fun executeSave(request: Single<CostCode>, selectOnSuccess: Boolean) =
        request.execute { result ->
            val succeeded = result is SuccessResult
            val newMode = if (succeeded) Selecting else mode
            copy(
                selectionIds = if (succeeded && selectOnSuccess) {
                    selectionIds + (result as SuccessResult<CostCode>).value.id
                } else {
                    selectionIds
                },
                mode = newMode,
                costCodeRequest = result,
            )
        }

    private fun executeCostCodesRequest(source: Single<CostCodesPage>, retainValue: Boolean) {
        source.execute(CostCodeSelectionState::costCodesRequest, retainValue) { result ->
            var newRequest: Async<CostCodesPage> = result
            if (result is FailResult) {
                val page = result.value
                // A failed result that belongs to another search keeps no page
                if (page != null && !matchesSearch(page, searchQuery)) {
                    // Drops the stale page so a list from another search is never shown with this
                    // failure.
                    newRequest = FailResult(result.error)
                }
            }
            // Clearing costCodeRequest and deleteRequest on every list result keeps a finished
            // save or delete from triggering the init reload again.
            copy(
                costCodesRequest = newRequest,
                costCodeRequest = EmptyItemModel,
                deleteRequest = EmptyItemModel,
            )
        }
    }

    private fun executeDelete(request: Completable, deletedId: Int) =
        request.execute { result -> reduceDeleteResult(deletedId, result) }

    /**
     * Returns 0 when the delete failed only for lack of a reassignment target, otherwise null.
     */
    private fun firstErrorIndex(request: Async<*>): Int? {
        var index: Int? = null
        if (request is FailResult) {
            val error = request.error
            if (error is FormValidationError && error.errors.contains(CostCodeValidationError.CostCodeRequired)) {
                index = 0
            }
        }
        return index
    }

    private fun reloadCostCodes(orgId: Int, filters: Set<CostCodeFilter>) {
        executeCostCodesRequest(getCostCodes.listProjects(orgId, filters), true)
    }

    private fun loadNextPageIfIdle(state: CostCodeSelectionState) {
        // Nothing starts while the list or select-all load is running.
        if (state.costCodesRequest is LoadingState || state.selectAllRequest is LoadingState) return
        val page = state.costCodesRequest.value
        val isLastPage = page?.pagination?.isLastPage() == true
        // A fully loaded, successful list has nothing more to fetch. A failed last page or a
        // missing page falls through to a full reload.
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
        val remaining = pagination.total - 1
        // With nothing left the page numbers are kept and only the total becomes 0.
        return if (remaining == 0) {
            LoadProgress(pagination.currentPage, pagination.lastPage, pagination.pageSize, 0, pagination.extras)
        } else {
            val pages = ceil(remaining.toDouble() / pagination.pageSize).toInt()
            LoadProgress(pages, pages, pagination.pageSize, remaining, pagination.extras)
        }
    }

    /**
     * A page without a search filter never matches, whatever the query.
     */
    private fun matchesSearch(page: CostCodesPage, search: String?): Boolean {
        val searchFilter = page.filters.findSearchFilter()
        return if (searchFilter == null) false else searchFilter.query == search
    }

    // endregion

    companion object : AbstractViewModelFactory<CostCodeViewModel, CostCodeSelectionState>(CostCodeViewModel::class)
}
