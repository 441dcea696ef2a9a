/*
 * Keeps only groups where at least one date has a non-zero duration.
 */
package app.display

import app.activity.ProjectTime

fun List<ProjectTime.CostCodeGroup>.filterPending(): List<ProjectTime.CostCodeGroup> {
    return filter { group ->
        val durationByDates = group.durationByDate
        durationByDates.any { !it.duration.isZero() }
    }
}
