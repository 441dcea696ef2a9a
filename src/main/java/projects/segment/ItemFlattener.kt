package projects.segment

import app.activity.ProjectTime
import app.activity.TimeCardInfo

// Collects the time cards of all durations, keeping only the first one for each id
fun List<ProjectTime.CostCodeDuration>.flattenDistinct(): List<TimeCardInfo> {
    val entries = arrayListOf<TimeCardInfo>()

    forEach {
        entries.addAll(it.durationByDate.timeCards)
    }

    // The first card seen for an id wins, input order is kept, and cards with a null id collapse
    // to one.
    val already = hashSetOf<Any?>()
    val finalResult = arrayListOf<TimeCardInfo>()
    entries.forEach {
        if (already.add(it.id)) {
            finalResult.add(it)
        }
    }

    return finalResult
}
