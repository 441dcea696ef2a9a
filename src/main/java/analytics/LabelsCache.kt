package analytics

import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.Duration2
import recurrence.Label
import recurrence.LabelOperation
import recurrence.LabelsPage

/**
 * The organization's labels as last loaded, kept in step with the label changes sent since.
 */
class LabelsCache : ExpiringCache<LabelsPage>("LabelsCache", Duration2.days(30L)) {

    fun updatePage(page: LabelsPage) = setState(CacheEntry.WithValue(page))

    /** Deleted labels leave the page, changed ones are replaced and new ones are added. */
    fun applyActions(actions: List<LabelOperation>, labels: List<Label>) {
        val page = peekValue() ?: return
        val deleted = actions.filterIsInstance<LabelOperation.Delete>().map { it.labelId }.toSet()
        val changed = labels.associateBy { it.id }
        val kept = page.data.filter { it.id !in deleted }.map { changed[it.id] ?: it }
        updatePage(page.copy(data = kept + labels.filter { label -> kept.none { it.id == label.id } }))
    }
}

/**
 * The colors offered for new labels.
 */
class LabelColorsCache : ExpiringCache<List<recurrence.LabelColor>>("LabelColorsCache", Duration2.days(30L)) {

    fun updateColors(colors: List<recurrence.LabelColor>) = setState(CacheEntry.WithValue(colors))
}
