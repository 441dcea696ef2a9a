/*
 * Keeps the label color list under the name LabelColorsCache with a twenty second duration;
 * updateColors replaces the stored value.
 */
package analytics

import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.Duration2

/**
 * Caches the current list of label-colors.
 */
class LabelColorsCache : ExpiringCache<List<RColor>>("LabelColorsCache", Duration2.seconds(20L)) {

  fun updateColors(colors: List<RColor>) {
    setState(CacheEntry.WithValue(colors))
  }
}
