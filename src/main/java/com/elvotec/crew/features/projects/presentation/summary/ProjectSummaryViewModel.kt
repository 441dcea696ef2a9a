/*
 * Holds the legend selection and the search query for a project summary chart. On reset, it hands
 * the selected legend ids to the SchedulingView store through showData. Toggle, select-all and
 * query changes are pure state copies made inside setState.
 */
package com.elvotec.crew.features.projects.presentation.summary

import app.activity.ProjectChart.Legend
import app.chart.format.SchedulingView
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel

class ProjectSummaryViewModel(
    initialState: LegendSelectionState,
    private val navigator: SchedulingView,
) : BaseViewModel<LegendSelectionState>(initialState) {

    companion object : AbstractViewModelFactory(ProjectSummaryViewModel::class)

    override fun resetState() {
        withState { state -> navigateWithSelection(this, state) }
    }

    override val store: SchedulingView get() = navigator

    fun toggleLegend(legend: Legend) = setState { toggleLegendState(legend, this) }

    fun selectAll() = setState { selectAllState(this) }

    fun setQuery(newQuery: String) = setState { applyQuery(newQuery, this) }

    private fun navigateWithSelection(viewModel: ProjectSummaryViewModel, state: LegendSelectionState) {
        // The viewModel argument is the receiver inside withState, so this reads the same
        // navigator that the store override returns.
        viewModel.store.showData(state.content.selectionIds)
    }

    private fun toggleLegendState(legend: Legend, state: LegendSelectionState): LegendSelectionState {
        // Selected legends are removed. Unselected ones are added only while
        // isSelectionLimitReached is false; otherwise the state is returned unchanged.
        return when {
            state.isSelected(legend) -> state.copy(
                content = state.content.copy(
                    selectionIds = state.content.selectionIds
                        .filter { it != legend.id }.toSet(),
                ),
            )

            !state.isSelectionLimitReached() -> state.copy(
                content = state.content.copy(
                    selectionIds = state.content.selectionIds + legend.id,
                ),
            )

            else -> state
        }
    }

    private fun selectAllState(state: LegendSelectionState): LegendSelectionState {
        // Throws IllegalStateException when canSelectMore is false. Otherwise it works as a
        // toggle: it clears the selection when all legends are selected, and selects every legend
        // id when they are not, with duplicate ids collapsing in the set.
        check(state.canSelectMore()) { "Select all is not allowed" }

        return if (state.allSelected()) {
            state.copy(content = state.content.copy(selectionIds = emptySet()))
        } else {
            state.copy(
                content = state.content.copy(
                    selectionIds = state.content.legends.map { it.id }.toSet(),
                ),
            )
        }
    }

    private fun applyQuery(query: String, state: LegendSelectionState): LegendSelectionState {
        return state.copy(searchQuery = query)
    }
}
