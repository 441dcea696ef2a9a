/*
 * Drives the project summary detail screen through ProjectSummaryState2. It loads the project
 * detail when the state has none and applies mode and date-range changes as setState copies.
 * Navigation, export and refresh calls go to the SchedulingView passed in as navigator and exposed
 * as store. The init observer starts the load, and fetchProjectIfMissing writes each result the
 * use case reports into projectRequest.
 */
package com.elvotec.crew.features.projects.presentation.summary

import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.chart.format.SchedulingView
import app.activity.ProjectDetail
import app.injection.PagedTimeCardUseCase
import app.projects.ui.TrueFlag
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryState2.ProjectSummaryMode
import java.util.Date

class ProjectSummaryDetailViewModel(
    initialState: ProjectSummaryState2,
    private val getProjectDetail: PagedTimeCardUseCase,
    private val navigator: SchedulingView,
) : BaseViewModel<ProjectSummaryState2>(initialState) {

    init {
        // Runs on state updates. While projectRequest is still EmptyItemModel it asks for a load,
        // and the guard in fetchProjectIfMissing keeps repeated emissions from starting a second
        // request.
        onEach { state ->
            if (state.projectRequest == EmptyItemModel) {
                loadProjectIfMissing()
            }
        }
    }

    companion object Factory : AbstractViewModelFactory(
        ProjectSummaryDetailViewModel::class,
    )

    override val store: SchedulingView get() = navigator

    fun selectMode(newMode: ProjectSummaryMode) = setState { applyMode(newMode, this) }

    fun navigateBack() = store.showNone()

    fun loadProjectIfMissing() = withState { state -> fetchProjectIfMissing(state) }

    fun requestExport() {
        store.showShiftDetail(TrueFlag())
    }

    fun refreshProject() = withState { state -> refreshProjectDetail(state) }

    fun setDateRange(range: ClosedRange<Date>) = setState { applyDateRange(range, this) }

    private fun applyMode(
        mode: ProjectSummaryMode,
        state: ProjectSummaryState2,
    ): ProjectSummaryState2 {
        return state.copy(mode = mode)
    }

    private fun fetchProjectIfMissing(state: ProjectSummaryState2) {
        // A request counts as missing only when it has no value and is not already a LoadingState,
        // so an in-flight request is never started twice.
        val projectMissing = state.projectRequest.value == null && state.projectRequest !is LoadingState
        if (projectMissing) {
            // Each StatefulModel the call reports is copied into projectRequest, with the block's
            // receiver used as the current state.
            getProjectDetail(state.orgId, state.projectId).execute { request ->
                storeProjectRequest(this, request)
            }
        }
    }

    private fun storeProjectRequest(
        state: ProjectSummaryState2,
        request: StatefulModel<ProjectDetail>,
    ): ProjectSummaryState2 {
        return state.copy(projectRequest = request)
    }

    private fun refreshProjectDetail(state: ProjectSummaryState2) {
        // This path fetches nothing here. It only passes the org id and project id to
        // store.scrollTo.
        store.scrollTo(state.orgId, state.projectId)
    }

    private fun applyDateRange(
        range: ClosedRange<Date>,
        state: ProjectSummaryState2,
    ): ProjectSummaryState2 {
        // The range's start and inclusive end become startDate and endDate as given.
        return state.copy(
            startDate = range.start,
            endDate = range.endInclusive,
        )
    }
}
