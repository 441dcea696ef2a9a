/*
 * Flattens project times into time-card items. uniqueEntries gathers the time cards from every
 * date of every cost code and keeps the first one for each id. toTimeCardInfos wraps each of those
 * entries in a TimeCardItem built with the project's id.
 */
package app.factories.tasks

import app.activity.ProjectTime
import app.activity.TimeCardInfo
import app.timecard6.TimeCardItem

fun List<ProjectTime>.toTimeCardInfos(): List<TimeCardItem> {
    return fold(mutableListOf()) { acc, projectTime ->
        val items = projectTime.uniqueEntries().flatMap { entries ->
            listOf(TimeCardItem(projectTime.projectId, entries))
        }
        acc.addAll(items)
        return@fold acc
    }
}

fun ProjectTime.uniqueEntries(): List<TimeCardInfo> {
    return costCodes.fold(mutableListOf<TimeCardInfo>()) { acc, cost ->
        val entries = cost.durationByDate.flatMap { it.timeCards }
        acc.addAll(entries)
        return@fold acc
    }.distinctBy { it.id }
}
