/*
 * Drives the project time list by mirroring the cached employee into state, loading the first page
 * once that employee is present, paging or reloading on demand and sending bulk approvals. Every
 * request writes its Async status back into ProjectTimeState through execute. The init observer
 * starts the first load only while projectTimesRequest is still EmptyItemModel, so it does not
 * fire again once a load has begun.
 */
package melnorio

import app.activity.ProjectTime
import app.activity.ProjectTimesPage
import app.activity.TimeRangeFilter
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.auth.storage.EmployeeCache
import app.cache2.convertTimeZone
import app.injection.ProjectTimesUseCase
import app.injection.ReportPageUseCase
import app.navigation.ProjectTimesNavigator
import app.projects.ui.DateRangeKey
import app.requests.PendingRequest
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.presentation.registerResultHandler
import java.util.Date
import java.util.TimeZone
import kotlin.ranges.ClosedRange

class ProjectTimesViewModel(
    initialState: ProjectTimeState,
    employeeCache: EmployeeCache,
    private val bulkApproveProjectTimes: ProjectTimesUseCase,
    private val getProjectTimesByProject: ReportPageUseCase,
    private val navigator: ProjectTimesNavigator
) : BaseViewModel<ProjectTimeState>(initialState) {
    companion object : AbstractViewModelFactory(ProjectTimesViewModel::class)

    override val store get() = navigator

    init {
        // Each emission replaces currentEmployee, which also changes the time zone used for the
        // query bounds.
        streamSubscribe(employeeCache.valueChanges()) { copy(currentEmployee = it) }

        // Load the first page once the current employee is known
        selectLatest { state ->
            when {
                // Both checks matter: without the employee, the bounds would be converted with the
                // device time zone, and once the request leaves EmptyItemModel this branch stops
                // firing.
                state.projectTimesRequest == EmptyItemModel &&
                        state.currentEmployee != null -> fetchProjectTimes(forceReload = false)
            }
        }
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        super.registerResults(registry)
        // When the date range screen reports an edit, the list starts again from the first page
        // instead of continuing.
        registry.registerResultHandler(DateRangeKey::class) { didEdit: Boolean ->
            if (didEdit) {
                forceReload()
            }
        }
    }

    /**
     * This call is not forced, so a page that has more data, or a failed request with a page, is
     * continued rather than restarted.
     */
    fun refresh() = fetchProjectTimes(forceReload = false)

    private fun fetchProjectTimes(forceReload: Boolean) = withState { state ->
        if (state.projectTimesRequest is LoadingState) return@withState

        // Null when nothing has loaded yet; the condition below treats a failed request that still
        // yields a page as one to resume.
        val page = state.projectTimesRequest()

        // Without a forced reload an already loaded page is continued instead of starting over
        if (!forceReload && page != null && (page.pageInfo.hasMore || state.projectTimesRequest is FailResult)) {
            // For example, a loaded page with hasMore true and forceReload false fetches the next
            // page, while hasMore false or forceReload true goes to the fresh fetch below.
            trackProjectTimesRequest(getProjectTimesByProject.fetchNextPage(checkNotNull(page)))
        } else {
            // The date bounds are shifted from the device time zone to the organization's time
            // zone before filtering.
            trackProjectTimesRequest(
                getProjectTimesByProject.fetchPage(
                    orgId = state.orgId,
                    filter = TimeRangeFilter.OpenFilter(
                        min = state.startDate.convertTimeZone(TimeZone.getDefault(), state.timeZone),
                        max = state.endDate.convertTimeZone(TimeZone.getDefault(), state.timeZone),
                        dayCount = state.projectId
                    )
                )
            )
        }
    }

    /**
     * Each status change of the request replaces projectTimesRequest in state.
     */
    private fun trackProjectTimesRequest(request: PendingRequest<ProjectTimesPage>) =
        request.execute(ProjectTimeState::projectTimesRequest) { copy(projectTimesRequest = it) }

    fun openProjectTimeEditor(projectTimeId: Int) = withState { state ->
        if (state.projectTimesRequest is SuccessResult) {
            // Does nothing unless the list is loaded and an item matches; the matched item travels
            // with the navigation key as its data.
            val projectTime = state.projectTimesRequest().items.firstOrNull { it.projectId == projectTimeId }
                ?: return@withState

            store.navigate(DateRangeKey(state.orgId, state.projectId, projectTimeId, state.startDate, state.endDate).apply {
                data = projectTime
            })
        }
    }

    fun forceReload() {
        fetchProjectTimes(forceReload = true)
    }

    /**
     * Only updates the stored bounds; the list reflects them after the next fresh fetch.
     */
    fun setDateRange(newRange: ClosedRange<Date>) = setState {
        copy(startDate = newRange.start, endDate = newRange.endInclusive)
    }

    /**
     * Set membership uses ProjectTime equality, so toggling the same item twice removes it again.
     */
    fun toggleProjectTime(projectTime: ProjectTime) = setState {
        if (selectedProjectTimes.contains(projectTime)) {
            copy(selectedProjectTimes = selectedProjectTimes - projectTime)
        } else {
            copy(selectedProjectTimes = selectedProjectTimes + projectTime)
        }
    }

    /**
     * Approves whatever projectTimes holds, which is an empty list unless the load succeeded; the
     * outcome lands in bulkApproveProjectTimesRequest.
     */
    fun approveAllProjectTimes() = withState { state ->
        bulkApproveProjectTimes.approveProjectTimes(
            orgId = state.orgId,
            projectId = state.projectId,
            projectTimes = state.projectTimes
        ).execute { copy(bulkApproveProjectTimesRequest = it) }
    }

    /**
     * The selection stays as it is after the request; clearSelection empties it separately.
     */
    fun approveSelectedProjectTimes() = withState { state ->
        bulkApproveProjectTimes.approveProjectTimes(
            orgId = state.orgId,
            projectId = state.projectId,
            projectTimes = state.selectedProjectTimes.toList()
        ).execute { copy(bulkApproveProjectTimesRequest = it) }
    }

    fun clearSelection() = setState { copy(selectedProjectTimes = setOf()) }
}
