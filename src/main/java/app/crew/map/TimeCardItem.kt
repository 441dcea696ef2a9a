/*
 * Wraps one crew time card and its last known coordinate as a map cluster item, with no title,
 * snippet or z-index.
 */
package app.crew.map

import app.convert.toLatLng
import app.minetec.CrewTimeCard
import app.model.LatLongCoordinate
import com.google.android.gms.maps.model.LatLng

class TimeCardItem(
    val crewTimeCard: CrewTimeCard,
    private val lastPosition: LatLongCoordinate
) : com.google.maps.android.clustering.ClusterItem {

    /**
     * The stored coordinate is converted each time the clustering library asks for it.
     */
    override fun getPosition(): LatLng = lastPosition.toLatLng()

    override fun getSnippet(): String? = null

    override fun getTitle(): String? = null

    override fun getZIndex(): Float? = null
}
