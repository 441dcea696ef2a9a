/*
 * Wraps one active work site as a map cluster item placed at the site's coordinate, with no title,
 * snippet or z-index.
 */
package app.crew.map

import app.convert.toLatLng
import app.timecard9.ActiveWorkSite
import com.google.maps.android.clustering.ClusterItem

data class ProjectMarker(
    val activeWorkSite: ActiveWorkSite,
) : ClusterItem {
    override fun getPosition() = activeWorkSite.coordinate.toLatLng()
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = null
}
