/*
 * Drives a landing screen with two modes, projects and activity, each backed by a paged request
 * held in state and a matching cache. Employee updates from EmployeeCache go through
 * onEmployeeChanged, which either restores cached pages or sets both requests to EmptyItemModel.
 * The observer in init then reacts: it invalidates and reloads on EmptyItemModel, and writes
 * successful pages back to the cache, but only once isCacheRestored is set. requestProjects and
 * requestActivity choose between continuing the loaded page and loading from the start, and drop
 * results whose filters no longer match state. Results returned by other screens arrive through
 * registerResults, and navigation goes through the navigator.
 */
package com.elvotec.crew.features.projects.presentation.landing

import app.access.Employee
import app.activity.ProjectActivity
import app.activity.ProjectActivityPage
import app.activity.ProjectDetail
import app.activity.ProjectDetailsPage
import app.activity.ProjectFeedInfo
import app.activity.ReportFilter
import app.attachments.withAttachmentFallback
import app.auth.storage.EmployeeCache
import app.injection.FilteredPageLoaderUseCase
import app.injection.FilteredPageUseCase
import app.landing.ProjectDetailsCache
import app.landing.ProjectsActivityCache
import app.chart.format.SchedulingView
import app.note.model.Attachment
import app.note.model.AttachmentState
import app.notes2.DownloadAttachmentUseCase
import app.notes2.RemoveAttachmentUseCase
import app.projects.ui.EntityIdKey
import app.projects.ui.ListKey
import app.projects.ui.ProjectChangeKey
import app.projects.ui.ProjectDetailKey2
import app.projects.ui.ProjectDetailKey2.ProjectDetailChange
import app.projects.ui.ProjectSelectionOptions
import app.projects.ui.ProjectStatus
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.auth.model.StatefulModel as Async
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.auth.model.toSerializableList
import com.elvotec.crew.features.projects.presentation.landing.ProjectsLandingState.Mode

class ProjectsLandingViewModel(
        initialState: ProjectsLandingState,
        employeeCache: EmployeeCache,
        private val getProjectDetails: FilteredPageLoaderUseCase,
        private val projectsCache: ProjectDetailsCache,
        private val getProjectActivity: FilteredPageUseCase,
        private val activityCache: ProjectsActivityCache,
        private val downloadAttachment: RemoveAttachmentUseCase,
        private val openAttachment: DownloadAttachmentUseCase,
        private val navigator: SchedulingView,
) : BaseViewModel<ProjectsLandingState>(initialState) {
    /**
     * The base view model gets the same navigator instance that the navigation methods below call
     * directly.
     */
    override val store: SchedulingView get() = navigator

    companion object : AbstractViewModelFactory(ProjectsLandingViewModel::class)

    init {
        // recreate requests if we've loaded the employee which is different than the
        // one currently set.
        observeState(employeeCache.valueChanges()) { employee -> onEmployeeChanged(this, employee) }
        /**
         * The state observer is the single place where EmptyItemModel becomes a reload and a
         * success becomes a cache write, so other methods only need to reset a request to
         * EmptyItemModel to force a fresh load.
         */
        onEach { s ->
            if (s.isCacheRestored) {
                when (s.mode) {
                    // Only the request of the visible mode is acted on; the other mode's request
                    // is handled when the mode switches to it.
                    Mode.Projects -> {
                        when (val request = s.projectsRequest) {
                            // Invalidating before reloading keeps the cache from being restored
                            // with a page for the old selection.
                            EmptyItemModel -> {
                                projectsCache.invalidate()
                                reloadProjects()
                            }
                            is SuccessResult -> {
                                projectsCache.storePage(request.value)
                            }
                            else -> { }
                        }
                    }
                    // A loading request is ignored, so a reload already in flight is never doubled
                    // from here.
                    Mode.Activity -> {
                        when (val request = s.activityRequest) {
                            EmptyItemModel -> {
                                activityCache.invalidate()
                                reloadActivity()
                            }
                            is LoadingState -> {}
                            else -> {
                                // Failed requests that still carry a page take this path too, but
                                // only successes are cached.
                                val page = request.value ?: return@onEach
                                if (request is SuccessResult) {
                                    activityCache.storePage(page)
                                }
                                // setFilters keeps the loaded page in Activity mode, so a filter
                                // change shows up here as a mismatch and triggers the reload.
                                if (page.filters != s.activityFilters) {
                                    // refresh because filters have changed
                                    reloadActivity()
                                }
                            }
                        }
                    }
                }
            }
        }
        /**
         * Fires when the cache is first restored and on every mode change, so switching modes
         * refreshes the newly shown list.
         */
        onEach(
                ProjectsLandingState::isCacheRestored,
                ProjectsLandingState::mode
        ) { cacheRestored, _ ->
            if (cacheRestored) {
                // whenever the mode changes, we might have new data to load
                refreshIfStale()
            }
        }
    }

    /**
     * Called for every employee value emitted by the cache, including the first one, when
     * currentEmployee is still null.
     */
    private fun onEmployeeChanged(currentState: ProjectsLandingState, emp: Employee): ProjectsLandingState {
        // False for the first employee, so the first load goes through withCachedResults rather
        // than forcing fresh requests.
        val employeeChanged = currentState.currentEmployee != null &&
            currentState.currentEmployee.infoId != emp.infoId
        // filters scoped to another organization are dropped for a different employee
        val newFilters = if (currentState.currentEmployee == null || emp.infoId != currentState.currentEmployee.infoId) {
            currentState.activityFilters.filter {
                !(it is ReportFilter.OrgScoped && it.orgId != emp.organizationId)
            }.toSerializableList()
        } else {
            currentState.activityFilters
        }
        // A real switch skips the cache and resets both requests, so the observer reloads both
        // lists for the new employee.
        return if (employeeChanged) {
            // setting EmptyItemModel means that requests will occur.
            // we don't want to load cached data in this case.
            currentState.copy(
                    isCacheRestored = true,
                    currentEmployee = emp,
                    activityFilters = newFilters,
                    projectsRequest = EmptyItemModel,
                    activityRequest = EmptyItemModel
            )
        } else {
            // For the same employee this is a no-op once the cache has been restored, because
            // withCachedResults returns early.
            currentState.copy(
                    currentEmployee = emp,
                    activityFilters = newFilters
            ).withCachedResults()
        }
    }

    /**
     * Runs its restore only once: after isCacheRestored is set, or while there is no employee, it
     * returns the state unchanged.
     */
    private fun ProjectsLandingState.withCachedResults(): ProjectsLandingState {
        if (isCacheRestored || currentEmployee == null) return this
        val nextProjectsRequest: Async<ProjectDetailsPage>
        val nextActivityRequest: Async<ProjectActivityPage>
        val cachedProjects = projectsCache.peekValue()
        val cachedActivity = activityCache.peekValue()
        // A cached projects page is reused only when it belongs to the employee's organization and
        // was loaded with the filters of the selected status; otherwise EmptyItemModel makes the
        // observer load it again.
        nextProjectsRequest = if (cachedProjects != null &&
                cachedProjects.orgId == currentEmployee.organizationId &&
                cachedProjects.filters == selectedProjectStatus.filters) {
            SuccessResult(cachedProjects)
        } else {
            EmptyItemModel
        }
        // The activity cache is matched against the current activity filters rather than the
        // project status filters.
        nextActivityRequest = if (cachedActivity != null &&
                cachedActivity.orgId == currentEmployee.organizationId &&
                cachedActivity.filters == activityFilters
        ) {
            SuccessResult(cachedActivity)
        } else {
            EmptyItemModel
        }
        return copy(
                isCacheRestored = true,
                projectsRequest = nextProjectsRequest,
                activityRequest = nextActivityRequest
        )
    }

    /**
     * Does nothing until an employee is known, like the other navigation methods that need the
     * organization.
     */
    fun openOrganization() = withState {
        if (it.currentEmployee == null) return@withState
        navigator.bindRow(
                it.currentEmployee.organization,
                EntityIdKey(it.currentEmployee.organizationId)
        )
    }

    fun setStatus(newGroup: ProjectStatus) = setState {
        // Compares by identity, so only a different ProjectStatus instance changes the selection.
        if (newGroup !== selectedProjectStatus) {
            copy(
                    selectedProjectStatus = newGroup,
                    // this might be new selected project set, so set the request back
                    // to empty to force load the new selection.
                    projectsRequest = if (projectsRequest.enabled) EmptyItemModel else projectsRequest
            )
        } else {
            this
        }
    }

    /**
     * The request is reset to EmptyItemModel before the new stream is observed, so a finished
     * result from an earlier attachment is not shown for this one.
     */
    fun onAttachmentRequested(attachment: Attachment) = withState { state ->
        // only make 1 request at a time
        if (state.downloadRequest is LoadingState) return@withState
        setState { copy(downloadRequest = EmptyItemModel) }
        observeState(
                downloadAttachment.removeAttachment(attachment).withAttachmentFallback(attachment)
        ) { copy(downloadRequest = it) }
    }

    /**
     * Works only on a Complete attachment state; any other download state leaves everything as is.
     */
    fun openDownloadedAttachment() = dispatchAction {
        val complete = downloadRequest.value as? AttachmentState.Complete ?: return@dispatchAction
        // reset the request so that it does not happen again
        setState { copy(downloadRequest = EmptyItemModel) }
        openAttachment.downloadAttachment(complete)
    }

    /**
     * EntityIdKey is the only result that calls requestProjects with isReloading true, which makes
     * execute get no state property when a full reload happens.
     */
    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler<ProjectChangeKey, Any>(ProjectChangeKey::class) { onProjectChanged() }
        registry.registerResultHandler<EntityIdKey, Any>(EntityIdKey::class) { requestProjects(true, true, true) }
        registry.registerResultHandler<ProjectDetailKey2, ProjectDetailChange>(ProjectDetailKey2::class) { result ->
            when (result) {
                is ProjectDetailChange.ProjectDetailLoaded -> onProjectDetailLoaded(result.projectDetail)
                is ProjectDetailChange.ProjectDetailUpdated -> onProjectDetailUpdated(result.projectDetail)
                // A null result from the detail screen is ignored.
                null -> Unit
            }
        }
        // A null filter list is treated as clearing every filter.
        registry.registerResultHandler<ListKey, List<ReportFilter>>(ListKey::class) { newFilters ->
            setFilters(newFilters ?: emptyList())
        }
    }

    /**
     * The other mode's request becomes EmptyItemModel, so the observer reloads it when that mode
     * is shown; the visible mode is reloaded right away.
     */
    private fun onProjectChanged() {
        // indicate our lists should recreate their models
        setState {
            when (mode) {
                Mode.Projects -> copy(activityRequest = EmptyItemModel)
                Mode.Activity -> copy(projectsRequest = EmptyItemModel)
            }
        }
        withState { state ->
            when (state.mode) {
                Mode.Projects -> requestProjects(true, true)
                Mode.Activity -> requestActivity(true, true)
            }
        }
    }

    /**
     * Opens the cost code list with a ProjectChangeKey, whose result later arrives in
     * onProjectChanged.
     */
    fun onProjectDetailLoaded(projectDetail: ProjectDetail) {
        navigator.showCostCodeList(projectDetail, ProjectChangeKey(projectDetail.projectId))
    }

    fun onProjectDetailUpdated(projectDetail: ProjectDetail) {
        navigator.showTitle(projectDetail)
    }

    /**
     * The list is converted with toSerializableList before it goes into state.
     */
    private fun setFilters(newFilters: List<ReportFilter>) = setState {
        val immutable = newFilters.toSerializableList()
        val activityR = when (mode) {
            // In Projects mode the activity request is reset, so the activity list reloads with
            // the new filters when that mode is opened.
            Mode.Projects -> EmptyItemModel
            Mode.Activity -> {
                // A failure that carries no page has nothing to compare filters against, so it is
                // reset to force a fresh load; any other request is left for the observer's filter
                // check.
                if (activityRequest is FailResult && activityRequest.value == null) {
                    EmptyItemModel
                } else {
                    activityRequest
                }
            }
        }
        // the other requests will become dirty, but no point in invalidating them
        // now, we'll let them update their models after.
        copy(
                activityFilters = immutable,
                activityRequest = activityR
        )
    }

    /**
     * With newRequest false these do nothing once the request has succeeded; reloadProjects and
     * reloadActivity always start from the first page unless a load is already running.
     */
    fun loadProjects(newRequest: Boolean) = requestProjects(false, newRequest)
    fun reloadProjects() = requestProjects(true, true)
    fun loadActivity(newRequest: Boolean) = requestActivity(false, newRequest)
    fun reloadActivity() = requestActivity(true, true)

    private fun requestProjects(
            refresh: Boolean, isNew: Boolean, isReloading: Boolean = false
    ) = withState { state ->
        if (state.currentEmployee == null) return@withState
        // Skips while a load is running, and skips a plain load when data is already there, so
        // repeated calls from the observer do not stack.
        if (state.projectsRequest is LoadingState || (!isNew && state.projectsRequest is SuccessResult<*>)) return@withState
        val oldItem = state.projectsRequest.value
        // load from the start unless the previous page can be continued
        val reload = refresh || oldItem == null ||
                (!oldItem.pagination.isLastPage && state.projectsRequest is FailResult)
        val request = if (oldItem != null && !reload) {
            getProjectDetails.refresh(oldItem)
        } else {
            getProjectDetails.load(state.currentEmployee.organizationId, state.selectedProjectStatus.filters)
        }
        execute(
            single = request,
            property = if (reload && isReloading) null else ProjectsLandingState::projectsRequest,
            wasReloading = reload
        ) { next ->
            val newItem = next.value
            // A result loaded for a status that is no longer selected is replaced by
            // EmptyItemModel, which the observer turns into a load for the current status.
            copy(projectsRequest = if (!next.enabled ||
                    newItem == null ||
                    newItem.filters == selectedProjectStatus.filters
            ) next else EmptyItemModel)
        }
    }

    private fun requestActivity(
            refresh: Boolean, isNew: Boolean
    ) = withState { state ->
        if (state.currentEmployee == null) return@withState
        // Uses the same guards as requestProjects, but has no isReloading flag and always passes
        // the activity property to execute.
        if (state.activityRequest is LoadingState || (!isNew && state.activityRequest is SuccessResult<*>)) return@withState
        val oldItem = state.activityRequest.value
        // load from the start unless the previous page can be continued
        val reload = refresh || oldItem == null ||
                (!oldItem.pagination.isLastPage && state.activityRequest is FailResult)
        val request = if (oldItem != null && !reload) {
            getProjectActivity.refresh(oldItem)
        } else {
            getProjectActivity.load(
                state.currentEmployee.organizationId,
                state.activityFilters
            )
        }
        execute(
            single = request,
            property = ProjectsLandingState::activityRequest,
            wasReloading = reload
        ) { next ->
            val newItem = next.value
            // A failure that carries a page for outdated filters keeps only the error, so the next
            // call has no old page to continue and loads from the start with the current filters.
            copy(activityRequest = if (next is FailResult && newItem != null && newItem.filters != activityFilters) {
                // this would change the next request series, so invalidate this to make a new one
                FailResult(next.error)
            } else {
                next
            })
        }
    }

    /**
     * The ProjectDetailKey2 sent here is the key whose results are handled in registerResults.
     */
    fun openEmployee() = withState { state ->
        if (state.currentEmployee == null) return@withState
        navigator.showEmployee(ProjectDetailKey2(state.currentEmployee.organizationId))
    }

    /**
     * The current filters are handed to the filter screen; the chosen list comes back through the
     * ListKey handler into setFilters.
     */
    fun openFilters() = withState { state ->
        if (state.currentEmployee == null) return@withState
        navigator.submitList(state.activityFilters, ListKey(state.currentEmployee.organizationId))
    }

    /**
     * Refreshes the data of the current mode, reloading it fully when nothing is loaded yet
     * or the loaded data is stale.
     */
    fun refreshIfStale() = withState { state ->
        when (state.mode) {
            Mode.Projects -> {
                // A load that is already running is left alone rather than started again.
                if (state.projectsRequest is LoadingState) return@withState
                val projects = state.projectsRequest.value
                // The page's state value is compared against the cache's expiryDuration; reaching
                // it counts as stale and forces a load from the first page.
                if (projects == null || projects.state >= projectsCache.expiryDuration) {
                    // no data loaded yet or cache is stale
                    reloadProjects()
                } else {
                    // we have previously loaded data, don't want to show empty view so just
                    // refresh data without setting loading state.
                    loadProjects(false)
                }
            }
            Mode.Activity -> {
                // Same decision as for projects, using the activity page and the activity cache's
                // expiry.
                if (state.activityRequest is LoadingState) return@withState
                val feed = state.activityRequest.value
                if (feed == null || feed.state >= activityCache.expiryDuration) {
                    // no data loaded yet or cache is stale
                    reloadActivity()
                } else {
                    loadActivity(false)
                }
            }
        }
    }

    /**
     * The mode observer in init then calls refreshIfStale for the new mode.
     */
    fun onSetMode(newMode: Mode) = setState { copy(mode = newMode) }

    /**
     * Clearing the options dismisses the choice that showProjectOptions put into state.
     */
    fun clearProjectOptions() = setState { copy(projectOptions = null) }

    /**
     * Throws IllegalArgumentException on an empty list; with one project the feed opens directly,
     * and with more the options are stored in state for the user to choose from.
     */
    fun showProjectOptions(options: ProjectSelectionOptions) {
        if (options.projects.isEmpty()) throw IllegalArgumentException("No project options to view")
        if (options.projects.size == 1) {
            // only 1, just view it.
            openProjectFeed(options.projects.first())
        } else {
            setState { copy(projectOptions = options) }
        }
    }

    /**
     * Ignored when no employee is set, because the feed is opened for the employee's organization.
     */
    fun openProjectFeed(projectFeedInfo: ProjectFeedInfo) = withState {
        if (it.currentEmployee == null) return@withState
        navigator.updateRow(
            it.currentEmployee.organizationId,
            projectFeedInfo
        )
    }

    /**
     * Needs no employee, unlike the other navigation methods.
     */
    fun openActivityDetails(details: ProjectActivity.ActivityDetails) {
        navigator.showFilter(details)
    }

}
