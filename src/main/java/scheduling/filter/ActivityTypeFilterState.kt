/*
 * Keeps an immutable filter over activity detail types together with a fixed list of selectable
 * detail classes. Toggling a class returns a new state copy carrying an updated filter, and this
 * state is left unchanged.
 */
package scheduling.filter

import app.activity.ProjectActivity.ActivityDetails
import app.activity.ReportFilter
import app.viewmodel2.UiState

data class ActivityTypeFilterState(
    val filter: ReportFilter.ByDetailsType
) : UiState {
    /**
     * Fixed set of eight selectable classes, listed whether or not the filter currently contains
     * them.
     */
    val detailsTypes = listOf<Class<out ActivityDetails>>(
        ActivityDetails.GeofenceEntry::class.java,
        ActivityDetails.GeofenceExit::class.java,
        ActivityDetails.TimeCardNote::class.java,
        ActivityDetails.WorkSiteNote::class.java,
        ActivityDetails.TaskNote::class.java,
        ActivityDetails.TaskComplete::class.java,
        ActivityDetails.CheckListItemComplete::class.java,
        ActivityDetails.CheckListItemIncomplete::class.java,
    )

    // Removes the type from the filter if present, otherwise adds it
    fun toggleDetailsType(detailsType: Class<out ActivityDetails>): ActivityTypeFilterState {
        val types = filter.types
        return if (types.contains(detailsType)) {
            // Rebuilds the types without this class into a LinkedHashSet, so the rest keep their
            // order; e.g. {GeofenceEntry, TaskNote} toggled with TaskNote leaves {GeofenceEntry}.
            copy(
                filter = filter.withTypes(types.filterNotTo(LinkedHashSet()) { it == detailsType })
            )
        } else {
            copy(
                filter = filter.withTypes(types + detailsType)
            )
        }
    }

    fun isDetailsTypeEnabled(detailsType: Class<out ActivityDetails>) =
        filter.types.contains(detailsType)
}
