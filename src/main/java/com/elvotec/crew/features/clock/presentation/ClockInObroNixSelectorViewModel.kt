/*
 * Drives the clock-in screen for picking a worksite project, cost code, place and start time, and
 * then builds the time entry to submit. The init block wires the data flow: it loads the company's
 * projects and observes the project time rules. Once location permission is granted, it seeds the
 * project filter from the geocoded current location. Later project results and filter changes
 * trigger default selection and place search. Every public method only updates the shared
 * immutable state through setState, withState or execute, and submitTimeEntry reads that state to
 * pick the place-based path, the project-based path or an error.
 */
package com.elvotec.crew.features.clock.presentation

import android.app.Activity
import app.clock2.ClockInObroNixSelectorState
import app.clock2.WorkSiteInfo
import app.domain.AddressGeocoder
import app.domain.CurrentLocationProvider
import app.domain.FetchWorksiteUseCase
import app.domain.LoadWorksiteProjectsUseCase
import app.domain.PermissionHandler
import app.domain.PlaceSearch
import app.domain.PlaceSelector
import timber.log.Timber as Logger2
import app.model.CostCode
import app.model.LatLongCoordinate
import app.model.PlacePrediction
import app.model.SearchMode
import app.model.WorkSiteProject
import app.navigation.di.NavigatorBase
import app.permission.state.RequestState
import app.rx.debounce
import app.schedule.di.ProjectTimeRuleGroupCache
import app.timecard9.ObroNix
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import io.reactivex.rxjava3.core.Single
import java.util.Date
import java.util.concurrent.TimeUnit

class ClockInObroNixSelectorViewModel(
    initialState: ClockInObroNixSelectorState,
    private val getWorksiteProjects: LoadWorksiteProjectsUseCase,
    private val getCostCodes: FetchWorksiteUseCase,
    private val projectTimeRules: ProjectTimeRuleGroupCache,
    private val autoCompletePlaces: PlaceSearch,
    private val createWorksiteProject: PlaceSelector,
    private val resolveCurrentLocationAccess: PermissionHandler,
    private val getCurrentLocation: CurrentLocationProvider,
    private val getLocationName: AddressGeocoder,
    private val navigator: NavigatorBase
) : BaseViewModel<ClockInObroNixSelectorState>(initialState) {

    init {
        // The org id comes from whichever confirmation mode opened the screen, and
        // selectWorksiteProject reuses it when fetching cost codes.
        val selectedCompanyId = initialState.mode.orgId
        // Only a cost code switch pre-selects its current project; the other modes load the whole
        // company's projects with none picked.
        val clientId = when (val mode = initialState.mode) {
            is ClockConfirmation.SwitchCostCodeConfirmation -> mode.selectedProject.id
            is ClockConfirmation.ClockInConfirmation,
            is ClockConfirmation.SwitchProjectConfirmation -> null
        }

        // load worksite projects
        execute(getWorksiteProjects.loadProjects(selectedCompanyId, clientId)
            .debounce(500, TimeUnit.MILLISECONDS), ClockInObroNixSelectorState::worksiteProjects) {
                // The 500 ms debounce only emits the latest project result in a burst, so the
                // state is not rewritten for each quick update.
                copy(worksiteProjects = it)
            }

        // load project time rules
        observeState(projectTimeRules.valueChanges()) {
            copy(projectTimeRules = it.projectTimeRuleGroup.projectTimeRules)
        }

        // once location access is granted, use the current location's name as the project filter
        resolveCurrentLocationAccess.observePermissions()
            .subscribe { newRequestState: RequestState ->
                when (newRequestState) {
                    is RequestState.Granted -> {
                        // Runs for each Granted emission, including the one that follows
                        // requestLocationAccess; every run starts a new location lookup and
                        // geocode.
                        execute(getCurrentLocation.getLocation()
                            .flatMap { location ->
                                val point = LatLongCoordinate(location.latitude, location.longitude)
                                // The coordinate is paired with its geocoded name so the state
                                // keeps both the point and the label.
                                getLocationName.geocode(point).map { name ->
                                    point to name
                                }
                            }, ClockInObroNixSelectorState::locationFilter) {
                                // While the lookup has no value (still loading or failed), the
                                // user's current project filter is kept; once a name arrives, it
                                // replaces the filter.
                                copy(
                                    locationFilter = it,
                                    worksiteProjectsFilter = it.value?.second ?: worksiteProjectsFilter
                                )
                            }
                    }

                    // A denial leaves the filters untouched; the screen still works with manual
                    // filtering.
                    RequestState.Idle, RequestState.Denied -> {
                        // do nothing on these
                    }
                }
            }.addDisposable()

        // when list auto selects a project, trigger costcode search
        onEach(ClockInObroNixSelectorState::worksiteProjects) { stateResult ->
            if (stateResult is SuccessResult) {

                val result = stateResult.value
                val project = result.defaultProject
                val workSite = result.defaultWorkSite
                withState {
                    // Auto-selection happens only when the user has picked neither a worksite nor
                    // a searched place, so a reload of projects never overrides a manual choice.
                    if (it.selectedWorkSiteInfo is EmptyItemModel && it.selectedPlace == null) {
                        if (project != null) {
                            selectWorksiteProject(project)
                        } else {
                            // With no default project, the worksite info becomes a
                            // loaded-but-empty result, which also stops later loads from
                            // auto-selecting, and the detected worksite is kept for display.
                            setState { copy(selectedWorkSiteInfo = SuccessResult(null), detectedWorkSite = workSite) }
                        }
                    }
                }
            }
        }

        // search places as the filter changes when there are project time rules
        onEach(ClockInObroNixSelectorState::worksiteProjectsFilter) { query ->
            withState {
                // Place search runs only when project time rules exist; otherwise filter changes
                // just narrow the project list.
                if (it.hasProjectTimeRules) {
                    // A Set drops duplicate place names when several filtered projects share one
                    // worksite.
                    val addresses = it.filteredWorksiteProjects.asSequence()
                        .map { project -> project.workSite.place.name }
                        .toSet()
                    execute(autoCompletePlaces.searchPlaces(query, SearchMode.AddressSearch, addresses)) {
                        Logger2.d("Finding places: $query $it")
                        copy(placePredictionPage = it)
                    }
                }
            }
        }
    }

    fun setWorksiteQuery(newQuery: String) {
        setState {
            copy(costCodeFilter = newQuery)
        }
    }

    fun setProjectFilter(newQuery: String) {
        setState {
            // Typing a filter resets the location-derived value, so the current location no longer
            // drives the filter.
            copy(worksiteProjectsFilter = newQuery, locationFilter = EmptyItemModel)
        }
    }

    override val store: NavigatorBase
        get() {
            return navigator
        }

    fun setCostCode(costCode: CostCode) {
        setState {
            // A valid choice hides the validation errors that showLoading turned on.
            copy(selectedCostCode = costCode, showErrors = false)
        }
    }


    fun setPlace(place: PlacePrediction) {
        setState {
            // The worksite info is first reset to an empty result, so a searched place and a
            // selected project are not both active.
            selectWorkSiteInfo(SuccessResult(null)).copy(selectedPlace = place)
        }
    }

    fun selectWorksiteProject(workSiteProject: WorkSiteProject) {
        // Load the costcodes when a job is selected
        withState { currentState ->
            val existingWorkSite = currentState.selectedWorkSiteInfo.value
            // Example: if project 7 is already selected and project 7 is tapped again, its current
            // filtered cost codes are reused without a fetch; tapping project 8 fetches cost codes
            // with the mode's org id.
            val costCodes = if (existingWorkSite?.workSite?.projectInfo?.id == workSiteProject.projectInfo.id) {
                // We already have data for this job
                Single.just(currentState.filteredCostCodes)
            } else {
                // Fetch the cost codes for this job
                getCostCodes.fetchWorksite(
                    currentState.mode.orgId,
                    workSiteProject.projectInfo.id
                )
            }
            costCodes.map { costCodeList ->
                WorkSiteInfo(workSiteProject, costCodeList)
            }.let { workSiteInfoResult ->
                execute(workSiteInfoResult) {
                    // The combined worksite and cost codes go through selectWorkSiteInfo, so the
                    // loading state and any error also flow into the selection.
                    selectWorkSiteInfo(it)
                }
            }
        }
    }

    fun showLoading() {
        setState {
            // Only turns on error display; it does not start any work or change clockIn.
            copy(showErrors = true)
        }
    }

    fun setDate(date: Date) {
        setState { copy(startTime = date) }
    }

    fun submitTimeEntry() {
        withState { currentState ->
            if (currentState.clockIn is LoadingState) {
                // A second tap while a submission is in flight is ignored, so only one time entry
                // is created per attempt.
                return@withState
            }
            val fromPlaceSearch = currentState.selectedPlace

            // a searched place takes precedence over the selected worksite and cost code
            val timeCard: Single<ObroNix> =
                if (fromPlaceSearch != null) {
                    // Place details are resolved before submitting, so the entry carries the
                    // fetched worksite and no cost code.
                    createWorksiteProject.fetchPlaceDetails(fromPlaceSearch)
                        .map { worksite ->
                            ObroNix(currentState.startTime ?: Date(), worksite, null)
                        }
                } else if (!currentState.hasNoSelectedWorkSite && !currentState.needsCostCodeSelection && !currentState.isStartTimeMissing) {
                    Single.just(
                        ObroNix(
                            startDate = currentState.startTime ?: Date(),
                            workSite = currentState.selectedWorkSite?.workSite,
                            projectInfo = currentState.selectedWorkSite?.projectInfo,
                            costCode = currentState.selectedCostCode
                        )
                    )
                } else {
                    // The failure is delivered through clockIn like any other result, so the
                    // screen shows it in the same way.
                    Single.error(IllegalStateException("Invalid"))
                }

            execute(timeCard) {
                copy(clockIn = it)
            }
        }
    }

    fun requestLocationAccess(activity: Activity) {
        // The outcome is not returned here; it arrives through the permission stream observed in
        // init.
        resolveCurrentLocationAccess.requestPermissions(activity)
    }

    companion object : AbstractViewModelFactory(ClockInObroNixSelectorViewModel::class)
}
