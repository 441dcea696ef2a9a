package melnorio

import app.activity.ProjectTime
import app.activity.MelnoRioPage
import app.activity.TimeRangeFilter
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.auth.storage.EmployeeCache
import app.cache2.convertTimeZone
import app.injection.MelnoRioUseCase
import app.injection.ReportPageUseCase
import app.navigation.MelnoRioNavigator
import app.projects.ui.DateRangeKey
import app.requests.PendingRequest
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.presentation.registerResultHandler
import java.util.Date
import java.util.TimeZone
import kotlin.ranges.ClosedRange

class MelnoRioViewModel(
    initialState: ProjectTimeState,
    employeeCache: EmployeeCache,
    private val bulkApproveMelnoRio: MelnoRioUseCase,
    private val getMelnoRioByProject: ReportPageUseCase,
    private val navigator: MelnoRioNavigator
) : BaseViewModel<ProjectTimeState>(initialState) {
    companion object : AbstractViewModelFactory(MelnoRioViewModel::class)

    override val store get() = navigator

    init {
        // Each cache emission replaces the employee, which can change timeZone and, through
        // selectLatest, start the first load.
        streamSubscribe(employeeCache.valueChanges()) { copy(currentEmployee = it) }

        // Load the first page once the current employee is known
        selectLatest { state ->
            when {
                // Both checks are needed: the employee supplies the time zone for the filter, and
                // once a request exists this never fires again.
                state.melnoRioRequest == EmptyItemModel &&
                        state.currentEmployee != null -> fetchMelnoRio(forceReload = false)
            }
        }
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        super.registerResults(registry)
        registry.registerResultHandler(DateRangeKey::class) { didEdit: Boolean ->
            if (didEdit) {
                // Only an edited range reloads; otherwise the loaded pages stay.
                forceReload()
            }
        }
    }

    fun refresh() = fetchMelnoRio(forceReload = false)

    /**
     * A request already in flight is never duplicated, not even for a forced reload.
     */
    private fun fetchMelnoRio(forceReload: Boolean) = withState { state ->
        if (state.melnoRioRequest is LoadingState) return@withState

        val page = state.melnoRioRequest()

        // Without a forced reload an already loaded page is continued instead of starting over
        if (!forceReload && page != null && (page.pageInfo.hasMore || state.melnoRioRequest is FailResult)) {
            trackMelnoRioRequest(getMelnoRioByProject.fetchNextPage(checkNotNull(page)))
        } else {
            trackMelnoRioRequest(
                getMelnoRioByProject.fetchPage(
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

    private fun trackMelnoRioRequest(request: PendingRequest<MelnoRioPage>) =
        request.execute(ProjectTimeState::melnoRioRequest) { copy(melnoRioRequest = it) }

    fun openProjectTimeEditor(projectTimeId: Int) = withState { state ->
        if (state.melnoRioRequest is SuccessResult) {
            val projectTime = state.melnoRioRequest().items.firstOrNull { it.projectId == projectTimeId }
                ?: return@withState

            store.navigate(DateRangeKey(state.orgId, state.projectId, projectTimeId, state.startDate, state.endDate).apply {
                data = projectTime
            })
        }
    }

    fun forceReload() {
        fetchMelnoRio(forceReload = true)
    }

    /**
     * This only updates the state. It starts no fetch and keeps the current selection.
     */
    fun setDateRange(newRange: ClosedRange<Date>) = setState {
        copy(startDate = newRange.start, endDate = newRange.endInclusive)
    }

    /**
     * Membership follows ProjectTime equality, so a second call with an equal item removes it.
     */
    fun toggleProjectTime(projectTime: ProjectTime) = setState {
        if (selectedMelnoRio.contains(projectTime)) {
            copy(selectedMelnoRio = selectedMelnoRio - projectTime)
        } else {
            copy(selectedMelnoRio = selectedMelnoRio + projectTime)
        }
    }

    /**
     * Only items already loaded are sent. Before a successful load this is an empty list.
     */
    fun approveAllMelnoRio() = withState { state ->
        bulkApproveMelnoRio.approveMelnoRio(
            orgId = state.orgId,
            projectId = state.projectId,
            melnoRio = state.melnoRio
        ).execute { copy(bulkApproveMelnoRioRequest = it) }
    }

    /**
     * The selection is left unchanged here. clearSelection resets it separately.
     */
    fun approveSelectedMelnoRio() = withState { state ->
        bulkApproveMelnoRio.approveMelnoRio(
            orgId = state.orgId,
            projectId = state.projectId,
            melnoRio = state.selectedMelnoRio.toList()
        ).execute { copy(bulkApproveMelnoRioRequest = it) }
    }

    fun clearSelection() = setState { copy(selectedMelnoRio = setOf()) }
}
