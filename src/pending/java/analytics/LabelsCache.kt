package analytics

import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.Duration2
import recurrence.Label
import recurrence.LabelOperation
import recurrence.LabelsPage

class LabelsCache : ExpiringCache<LabelsPage>("LabelsCache", duration = Duration2.seconds(5L)) {

  fun updatePage(page: LabelsPage) {
    setState(CacheEntry.WithValue(page))
  }

  /**
   * Implements a poor man's upsert on the cache for the labels page.
   */
  fun applyActions(actions: List<LabelOperation>, updatedAdded: List<Label>) {
    // With no cached page there is nothing to patch.
    val cacheValue = peekValue() ?: return

    // first() throws on an empty list, so at least one action is required. Only the first action's
    // org is compared.
    if (cacheValue.orgId != actions.first().orgId) {
      return
    }
    // Index walks updatedAdded in step with Create and Update only; Delete consumes nothing. For
    // example, [Create, Delete, Update] reads updatedAdded[0] then [1].
    var index = 0
    val removedLabelIds = mutableSetOf<Int>()
    val updatedLabels = mutableMapOf<Int, Label>()
    val addedLabels = mutableListOf<Label>()

    // Inspect the updated/added values from top to bottom.
    for (action in actions) {
      when (action) {
        is LabelOperation.Create -> {
          if (!cacheValue.source.isRemote) {
            // A locally sourced page is discarded on create.
            setState(CacheEntry.Empty())
            return
          }
          addedLabels += (updatedAdded[index])
          index++
        }
        is LabelOperation.Delete -> {
          if (!cacheValue.source.isRemote) {
            // A locally sourced page is discarded on delete.
            setState(CacheEntry.Empty())
            return
          }
          removedLabelIds += (action.labelId)
        }
        is LabelOperation.Update -> {
          // On a local page an update is kept, unless the name check below discards the page.
          updatedLabels[action.labelId] = updatedAdded[index]
          index++
        }
      }
    }

    // Merge action results between the current page.
    val currentPage =
        if (removedLabelIds.isEmpty() && updatedLabels.isEmpty()) { // Fast path
          cacheValue.data
        } else {
          (cacheValue.data)
              .mapNotNull { label ->
                var result: Label? = label
                val labelId = label.labelId

                // Updates for labels not on the page are dropped, not added.
                if (labelId in removedLabelIds) {
                  // Removed label
                  null
                } else {
                  if (labelId in updatedLabels) {
                    // Updated label
                    result = checkNotNull(updatedLabels[labelId])
                    if (!cacheValue.source.isRemote && result.name != label.name) {
                      // A locally sourced page whose label name changed can't be
                      // relied on, so discard the current page.
                      setState(CacheEntry.Empty())
                      return
                    }
                  }
                  result
                }
              }
        }

    // Piggy back on cache.
    updatePage(
        page =
            cacheValue.copyWith(
                data = (if (addedLabels.isEmpty()) currentPage else addedLabels + currentPage)
                    .sortedWith(ItemComparator())))
  }

  class ItemComparator : Comparator<Label> {
    override fun compare(o1: Label, o2: Label): Int {
      // sortedWith is stable, so labels with equal names keep their prior relative order.
      return compareValues(o1.name, o2.name)
    }
  }
}
