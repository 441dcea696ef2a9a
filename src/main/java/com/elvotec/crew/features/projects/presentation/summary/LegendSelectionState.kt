/*
 * Holds the legend picker's state: the persisted content of legends, selected ids and limit, and a
 * search query that is not persisted. The derived values filter legends and check selection
 * against the limit.
 */
package com.elvotec.crew.features.projects.presentation.summary

import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import app.activity.ProjectChart
import kotlinx.parcelize.Parcelize
import app.viewmodel2.UiState

data class LegendSelectionState(
    @PersistState val content: Content,
    val searchQuery: String,
) : UiState {

    /**
     * Starts with an empty query, so a state built from content alone shows every legend.
     */
    constructor(content: Content) : this(content, "")

    val visibleLegends: List<ProjectChart.Legend>
        get() = if (searchQuery.isEmpty()) {
            content.legends
        } else {
            // Matches a case-insensitive substring, so "vac" matches a label "Vacation".
            content.legends.filter { it.label.contains(searchQuery, true) }
        }

    // Select-all is offered only when there is no limit or every legend fits within it.
    fun canSelectMore(): Boolean {
        return content.selectionLimit == 0 || content.legends.size <= content.selectionLimit
    }

    fun allSelected(): Boolean {
        // Compares only the counts of legends and selected ids.
        return content.legends.size == content.selectionIds.size
    }

    fun isSelectionLimitReached(): Boolean {
        // A limit of 0 means no limit, so it is never reached.
        return content.selectionLimit > 0 && content.selectionIds.size >= content.selectionLimit
    }

    fun isSelected(legend: ProjectChart.Legend): Boolean {
        return content.selectionIds.contains(legend.id)
    }

    @Parcelize
    data class Content(
        val legends: List<ProjectChart.Legend>,
        val selectionIds: Set<String>,
        val selectionLimit: Int
    ) : Parcelable
}
