/*
 * Loads work forms through getWorkFormLibrary and keeps the result as an async page in
 * WorkFormLibraryState. On creation it loads using the initial title query and filter. It also
 * watches the repository's id flow and bumps the submission count of the matching loaded form.
 * Status changes, searches and reloads rebuild the filter list and pass null as the page.
 * fetchWorkForms passes the current page and its stored filters instead.
 */
package app.workform.submissions

import app.callbacks3.DaggerMavericksViewModelFactory as ViewModelFactoryDelegate
import app.costcode.fetch.CostCodeLoader
import app.workform.AttachmentFilter
import app.workform.PublishStatusFilter
import app.workform.WorkForm
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import workform.api.WorkFormApi

class WorkFormsViewModel  constructor(
    initialState: WorkFormLibraryState,
    private val getWorkFormLibrary: CostCodeLoader,
    private val workFormRepository: WorkFormApi,
    private val navigator: WorkFormsView
) : MavericksViewModel<WorkFormLibraryState>(initialState) {

    companion object : MavericksViewModelFactory<WorkFormsViewModel, WorkFormLibraryState> by ViewModelFactoryDelegate(WorkFormsViewModel::class.java)

    init {
        viewModelScope.launch {
            suspend {
                getWorkFormLibrary.loadCostCodes(
                    listOfNotNull(initialState.searchQuery.title.takeUnless(String::isBlank)?.let(AttachmentFilter::ByTitle),
                        initialState.filter)
                )
            }.execute(retainValue = WorkFormLibraryState::page) {
                copy(page = it)
            }
        }

        // Bump the submission count of the work form with the emitted id
        workFormRepository.getWorkFormClient().onEach { id ->
            setState {
                // Events that arrive before any page value exists are ignored and leave the state
                // unchanged.
                val page = page.invoke() ?: return@setState this

                copy(
                    page = Success(
                        page.copy(
                            data = page.data.map { workForm ->
                                if (workForm.id == id) {
                                    // Only the form whose id matches changes, so a count of 3
                                    // becomes 4 and every other form is kept as is.
                                    workForm.copy(submissionsCount = workForm.submissionsCount + 1)
                                } else workForm
                            }
                        )
                    )
                )
            }
        }.launchIn(viewModelScope)
    }

    fun openWorkForm(workform: WorkForm) {
        navigator.showSubmissions(workform)
    }

    fun filterByStatus(status: PublishStatusFilter) = viewModelScope.launch {
        val state = awaitState()

        // Choosing the current status again does nothing, so no load starts.
        if (state.filter.status != status) {
            suspend {
                // Here the whole title filter is passed, and the status All adds no status filter.
                // There is no retainValue, so the old page is not kept while this loads.
                getWorkFormLibrary.loadCostCodes(
                    listOfNotNull(
                        state.searchQuery.takeUnless { it.title.isBlank() },
                        status.takeUnless { it == PublishStatusFilter.All }?.let(AttachmentFilter::ByStatus)
                    ),
                    null
                )
            }.execute {
                // The status is stored even when it is All.
                copy(page = it, filter = AttachmentFilter.ByStatus(status = status))
            }
        }
    }

    fun fetchWorkForms() = viewModelScope.launch {
        suspend {
            val currentState = awaitState()

            // The state is read inside the block, and an empty filter list is used when no page
            // has loaded.
            getWorkFormLibrary.loadCostCodes(
                currentState.page.invoke()?.filters ?: emptyList(),
                currentState.page.invoke()
            )
        }.execute(retainValue = WorkFormLibraryState::page) {
            copy(page = it)
        }
    }

    fun reloadPage() = viewModelScope.launch {
        val state = awaitState()
        val query = state.searchQuery.title

        suspend {
            getWorkFormLibrary.loadCostCodes(
                listOfNotNull(
                    query.takeUnless(String::isBlank)?.let(AttachmentFilter::ByTitle),
                    state.filter
                ),
                null
            )
        }.execute(retainValue = WorkFormLibraryState::page) {
            copy(page = it)
        }
    }

    fun searchWorkForms(query: String) = viewModelScope.launch {
        val state = awaitState()

        // Repeating the same query starts no load. A blank query is still stored as the new title.
        if (state.searchQuery.title != query) {
            suspend {
                getWorkFormLibrary.loadCostCodes(
                    listOfNotNull(
                        query.takeUnless(String::isBlank)?.let(AttachmentFilter::ByTitle),
                        state.filter
                    ),
                    null
                )
            }.execute(retainValue = WorkFormLibraryState::page) {
                copy(page = it, searchQuery = AttachmentFilter.ByTitle(query))
            }
        }
    }
}
