/*
 * Drives the crew map screen by folding employee, time-card and work-site results into one
 * CrewMapState. The watchers in init link these pieces. A change of timeCardParams fetches a page
 * and turns polling on after a success. Each successful page seen while polling schedules the next
 * refresh, and polled pages pushed back by the sync are merged only when they match the current
 * params. The open bottom sheet and the chosen child card are matched by id against each new page,
 * so they show fresh data or close. The public methods only edit state or navigate.
 */
package com.elvotec.crew.features.crew.presentation.map

import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.auth.storage.EmployeeCache
import app.crew.map.CrewMapState
import app.crew.map.ProjectMarker
import app.crew.map.TimeCardItem
import app.minetec.CrewTimeCard
import app.minetec.CrewTimeCardsPage
import app.minetec.CrewWorkerTimeCard
import app.forms.SearchRequest
import app.forms.SearchSuggestion
import app.model.SearchMode
import app.timecard4.ActiveTimeCardLoader
import app.timecard4.CrewTimeCardsSync
import app.ui.text.Navigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import java.util.Date

/**
 * State holder for the crew map screen.
 */
class CrewMapViewModel(
    initialState: CrewMapState,
    employeeCache: EmployeeCache,
    private val getActiveWorkSites: ActiveTimeCardLoader,
    private val pollCrewTimeCardsPage: CrewTimeCardsSync,
    navigator: Navigator,
) : BaseViewModel<CrewMapState>(initialState) {

    override val store: Navigator = navigator

    init {
        // currentEmployee mirrors the cache; it gates map search and work-site loading further
        // down.
        observeState(employeeCache.valueChanges()) { copy(currentEmployee = it) }
        // A pushed page is applied only when four things hold: polling is on, the page is marked
        // as polled, it was built for the current timeCardParams, and a successful page is already
        // shown. A page for other params, or one arriving while the request is empty or failed, is
        // dropped by returning the state unchanged.
        observeState(pollCrewTimeCardsPage.observeCrewTimeCards()) { crewTimeCardsPage ->
            if (isPolling && crewTimeCardsPage.isPolled &&
                crewTimeCardsPage.params == timeCardParams &&
                crewTimeCardsPageRequest is SuccessResult<*>
            ) {
                return@observeState copy(
                    crewTimeCardsPageRequest = SuccessResult(crewTimeCardsPage),
                    selectedBottomSheetInfo = resolveSelectedWorkSite(
                        crewTimeCardsPage,
                        selectedBottomSheetInfo,
                    ),
                    selectedChildTimeCard = findMatchingTimeCard(
                        crewTimeCardsPage,
                        selectedChildTimeCard,
                    ),
                )
            } else {
                return@observeState this
            }
        }
        // Each successful page seen while polling schedules a refresh with that page's params and
        // whether it still has open cards. The watcher above compares those params against
        // timeCardParams.
        onEach(
            CrewMapState::crewTimeCardsPageRequest,
            CrewMapState::isPolling,
        ) { crewTimeCardsPageRequest, isPolling ->
            if (crewTimeCardsPageRequest is SuccessResult<CrewTimeCardsPage> && isPolling) {
                val timeCardPage = crewTimeCardsPageRequest.value
                pollCrewTimeCardsPage.scheduleRefresh(
                    timeCardPage.params,
                    timeCardPage.hasOpenTimeCards(),
                )
            }
        }
        // Any change of the work-site request closes project sheets, since they hold old work
        // sites. Worker sheets stay open, and the child card is cleared in every case.
        onEach(
            CrewMapState::activeWorkSitePageRequest,
        ) {
                setState {
                    copy(
                        selectedBottomSheetInfo = selectedBottomSheetInfo
                            .takeUnless { selectedBottomSheetInfo ->
                                selectedBottomSheetInfo is BottomSheetInfo.SingleProject ||
                                    selectedBottomSheetInfo is BottomSheetInfo.MultipleProjects
                            },
                        selectedChildTimeCard = null,
                    )
                }
        }
        // Null params mean nothing to fetch. Polling is switched on only by a success, so a failed
        // fetch also stops the scheduling watcher above.
        onEach(
            CrewMapState::timeCardParams,
        ) { queryParams ->
                queryParams?.let {
                    execute(pollCrewTimeCardsPage.getCrewTimeCards(it)) { timeCardPageRequest ->
                        val crewTimeCardsPage = timeCardPageRequest.value
                        copy(
                            crewTimeCardsPageRequest = timeCardPageRequest,
                            selectedBottomSheetInfo = resolveSelectedWorkSite(
                                crewTimeCardsPage,
                                selectedBottomSheetInfo,
                            ),
                            selectedChildTimeCard = findMatchingTimeCard(
                                crewTimeCardsPage,
                                selectedChildTimeCard,
                            ),
                            isPolling = timeCardPageRequest is SuccessResult,
                        )
                    }
                }
        }

        // Work sites load only from EmptyItemModel, so a request that is loaded, loading or failed
        // is not started again. setShowProjects resets a failure to EmptyItemModel to allow a
        // retry.
        onEach(
            CrewMapState::currentEmployee,
            CrewMapState::showProjects,
            CrewMapState::activeWorkSitePageRequest,
        ) { employee, showProjects, activeWorkSitePageRequest ->
            if (employee != null && showProjects && activeWorkSitePageRequest is EmptyItemModel) {
                loadWorkSite(employee)
            }
        }
    }

    /**
     * Search opens only once an employee is known; otherwise the call does nothing.
     */
    fun requestMapSearch() = withState { state ->
        if (state.currentEmployee != null) {
            store.navigate(
                request = SearchRequest(
                    searchType = SearchMode.MapSearch,
                ),
            )
        }
    }

    fun resetLoadingState() = setState {
        copy(
            selectedChildTimeCard = null,
        )
    }

    fun markTimeCardsLoaded() = setState {
        copy(
            selectedBottomSheetInfo = null,
            selectedChildTimeCard = null,
        )
    }

    fun startPolling() = setState { copy(isPolling = true) }

    /**
     * Unlike the timeCardParams watcher, this fetch only replaces the page request and leaves
     * selections and isPolling as they are.
     */
    fun fetchTimeCards() = withState { state ->
        val queryParams = state.timeCardParams
        if (queryParams != null) {
            execute(pollCrewTimeCardsPage.getCrewTimeCards(queryParams)) { result ->
                copy(
                    crewTimeCardsPageRequest = result,
                )
            }
        }
    }

    fun selectTimeCard(timeCard: CrewTimeCard) = setState {
        copy(
            selectedChildTimeCard = timeCard,
        )
    }

    fun selectWorkerTimeCardItem(workerTimeCard: CrewWorkerTimeCard) = setState {
        copy(
            selectedBottomSheetInfo = BottomSheetInfo.WorkerGroup(workerTimeCard),
        )
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        // A null selection clears searchedPlaceViewPort, so the map stops targeting the last
        // searched place.
        registry.registerResultHandler(SearchRequest::class) { workSiteSelection: SearchSuggestion.FromPlacePrediction? ->
            setState {
                copy(
                    searchedPlaceViewPort = workSiteSelection?.prediction?.viewPort,
                )
            }
        }
    }

    fun setProjectMarkers(projectMarkers: Collection<ProjectMarker>) = setState {
        copy(
            selectedBottomSheetInfo = BottomSheetInfo.MultipleProjects(
                projectMarkers.map {
                    it.activeWorkSite
                },
            ),
        )
    }

    fun addProjectMarker(projectMarker: ProjectMarker) = setState {
        copy(
            selectedBottomSheetInfo = BottomSheetInfo.SingleProject(projectMarker.activeWorkSite),
        )
    }

    fun setTimeCardMarkers(timeCardMarkers: Collection<TimeCardItem>) = setState {
        copy(
            selectedBottomSheetInfo = BottomSheetInfo.MultipleWorkers(
                timeCardMarkers.map {
                    it.crewTimeCard
                },
            ),
        )
    }

    fun addTimeCardMarker(timeCardMarker: TimeCardItem) = setState {
        copy(
            selectedBottomSheetInfo = BottomSheetInfo.SingleWorker(timeCardMarker.crewTimeCard),
        )
    }

    /**
     * Only displayAllTimeCards changes here; isPolling is left as it is.
     */
    fun setPolling(displayAllTimeCards: Boolean) = setState {
        copy(
            displayAllTimeCards = displayAllTimeCards,
        )
    }

    /**
     * Showing projects after a failure resets the request to EmptyItemModel, which the employee
     * watcher treats as a cue to load again. Hiding them keeps the current request.
     */
    fun setShowProjects(visible: Boolean) = setState {
        copy(
            showProjects = visible,
            activeWorkSitePageRequest =
                if (visible && activeWorkSitePageRequest is FailResult<*>) {
                    EmptyItemModel
                } else {
                    activeWorkSitePageRequest
                },
        )
    }

    /**
     * The same date returns the same state, so no watcher fires. A new date drops the shown page
     * to EmptyItemModel, which also blocks the polled-page merge until a new success arrives.
     */
    fun setDate(date: Date) = setState {
        if (selectedTimeCardDate == date) {
            this
        } else {
            copy(
                crewTimeCardsPageRequest = EmptyItemModel,
                selectedTimeCardDate = date,
            )
        }
    }

    fun refreshTimeCards() {
        // The pending refresh is cancelled first, then isPolling goes false, so the observer in
        // init ignores any polled page that still arrives.
        pollCrewTimeCardsPage.cancelRefresh()
        setState {
            copy(isPolling = false)
        }
    }

    private fun loadWorkSite(employee: Employee) {
        val activeTimeCardRequest = getActiveWorkSites.loadActiveTimeCard(employee.organizationId)
        execute(activeTimeCardRequest) { worksiteActivePage ->
            copy(
                activeWorkSitePageRequest = worksiteActivePage,
                showProjects = if (worksiteActivePage is FailResult<*>) false else showProjects,
            )
        }
    }

    private fun resolveSelectedWorkSite(
        timeCardPage: CrewTimeCardsPage?,
        currentSheet: BottomSheetInfo?,
    ): BottomSheetInfo? {
        // A single-worker sheet is rebuilt from the page's card with the same id, or gives null
        // when that card is gone. Other sheets stay open on a new page; with no page, null.
        return if (timeCardPage != null && currentSheet is BottomSheetInfo.SingleWorker) {
            // For example, with a sheet open on card id 7, a new page containing id 7 yields a
            // SingleWorker holding the fresh card. A page without id 7, or with null timeCards,
            // yields null and the sheet closes.
            timeCardPage.timeCards?.find { currentSheet.timeCard.id == it.id }
                ?.let { BottomSheetInfo.SingleWorker(it) }
        } else {
            currentSheet.takeIf { timeCardPage != null }
        }
    }

    private fun findMatchingTimeCard(
        timeCardPage: CrewTimeCardsPage?,
        currentTimeCard: CrewTimeCard?,
    ): CrewTimeCard? {
        // The child card is re-found by id in the same way. No page, no selection or a missing id
        // all give null.
        return if (timeCardPage != null && currentTimeCard != null) {
            timeCardPage.timeCards?.find { currentTimeCard.id == it.id }
        } else {
            null
        }
    }

    /**
     * The companion object acts as the factory that creates this view model.
     */
    companion object : AbstractViewModelFactory(CrewMapViewModel::class)
}
