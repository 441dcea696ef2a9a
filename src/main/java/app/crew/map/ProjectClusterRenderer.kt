/*
 * Draws work-site markers for Google Maps clustering. Groups of two or more markers get count
 * icons, and a lone site gets a project icon plus a circle of the site's radius. Counts are
 * projects summed across a cluster, not markers. One selected cluster, one selected marker and a
 * visibility flag live here and are reapplied in each render callback, so icons stay right when
 * the library re-creates markers. Callers change selection through the select, clear and reset
 * methods.
 */
package app.crew.map

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import app.common.getColorCompat
import app.convert.createBitmapDescriptor
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.StaticCluster
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

internal class ProjectClusterRenderer(
    private val context: Context,
    private val map: GoogleMap,
    clusterManager: ClusterManager<ProjectMarker>,
) : DefaultClusterRenderer<ProjectMarker>(context, map, clusterManager) {
    /* ================= Constants ================= */

    companion object {
        /**
         * Thresholds that getBucket maps a project count onto.
         */
        private val CLUSTER_BUCKETS = intArrayOf(10, 20, 50, 100, 200, 500, 1000)
    }

    /* ================= State ================= */

    private var markersVisible = false
    private var selectedClIty: Cluster<ProjectMarker>? = null
    private var selectedProjectMarker: ProjectMarker? = null
    /**
     * One circle per lone-site marker, created in onClustersChanged and dropped once the item
     * joins a larger cluster.
     */
    private val circleByItem = HashMap<ProjectMarker, Circle>()
    /**
     * Builds selected-style count icons from the cluster layout, with the generator's own
     * background cleared.
     */
    private val iconGenerator = IconGenerator(context).apply {
        setContentView(
            LayoutInflater.from(this@ProjectClusterRenderer.context)
                .inflate(R.layout.map_marker_cluster_background, null, false)
        )
        setBackground(null)
    }

    /**
     * Keyed by project count; a failed render caches nothing and yields null.
     */
    private val iconCache = SparseArray<BitmapDescriptor?>()

    /**
     * Changes the marker at once if it is on the map, and records the cluster so later renders
     * keep it selected; anchor (0.5, 1) puts the icon's bottom center on the position.
     */
    fun selectCluster(cluster: Cluster<ProjectMarker>) {
        getMarker(cluster)?.let { marker ->
            marker.setIcon(getClusterIcon(cluster))
            marker.setAnchor(0.5f, 1f)
        }
        selectedClIty = cluster
    }

    /**
     * Restyles the site's circle as active and records the marker so onClusterItemRendered keeps
     * the selected look.
     */
    fun selectProjectMarker(projectMarker: ProjectMarker) {
        updateMarker(projectMarker, isSelected = true, isIdle = false)
        circleByItem[projectMarker]?.let {
            applyCircleStyle(
                it,
                context,
                false
            )
        }

        selectedProjectMarker = projectMarker
    }

    /**
     * Circles change at once; markers pick up the flag when they are next rendered.
     */
    fun setMarkersVisible(enabled: Boolean) {
        for (circle in circleByItem.values) {
            circle.isVisible = enabled
        }
        markersVisible = enabled
    }

    /**
     * Restores the bucket icon and centered anchor; does nothing when no cluster is selected.
     */
    fun clearSelectedCluster() {
        selectedClIty?.let { cluster ->
            getMarker(cluster)?.let { marker ->
                marker.setIcon(getDescriptorForCluster(cluster))
                marker.setAnchor(0.5f, 0.5f)
            }
        }
        selectedClIty = null
    }

    /**
     * Markers without a ProjectMarker tag, such as cluster markers, are skipped, but every circle
     * is restyled.
     */
    fun resetMarkers(markers: Collection<Marker>, isIdle: Boolean) {
        markers.forEach { marker ->
            val item = marker.tag as? ProjectMarker ?: return@forEach
            updateMarker(item, isSelected = false, isIdle = isIdle)
        }
        circleByItem.values.forEach { circle ->
            applyCircleStyle(circle, context, isIdle = isIdle)
        }
        selectedProjectMarker = null
    }

    /* =============== Cluster Styling ================ */

    override fun getBucket(cluster: Cluster<ProjectMarker>): Int {
        // Example: a count of 7 falls below 10 at index 0, so the bucket is 7; 35 first falls
        // below 50 at index 2, giving 20; 1000 or more gives 1000.
        val count = getItemCount(cluster)
        for ((i, bucket) in CLUSTER_BUCKETS.withIndex()) {
            if (count < bucket && i == 0) {
                return count
            } else if (count < bucket) {
                return CLUSTER_BUCKETS[i - 1]
            }
        }
        return CLUSTER_BUCKETS.last()
    }

    /**
     * Every cluster size gets the same color.
     */
    public override fun getColor(clusterSize: Int): Int = context.getColorCompat(R.color.outlineVariant)

    /**
     * A lone site stays an item marker even when it has many projects.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<ProjectMarker>): Boolean =
        cluster.size > 1

    override fun onBeforeClusterRendered(
        cluster: Cluster<ProjectMarker>,
        markerOptions: MarkerOptions
    ) {
        // Set before the marker appears, so a new cluster marker already matches the current
        // visibility and selection.
        markerOptions.visible(markersVisible)
        if (cluster == selectedClIty) {
            markerOptions.icon(getClusterIcon(cluster))
            markerOptions.anchor(.5f, 1f)
        } else {
            markerOptions.icon(getDescriptorForCluster(cluster))
            markerOptions.anchor(.5f, .5f)
        }
    }

    override fun onClusterItemRendered(clusterItem: ProjectMarker, marker: Marker) {
        marker.setTag(clusterItem)
        marker.isVisible = markersVisible
        // Idle only when neither a marker nor a cluster is selected.
        updateMarker(
            projectMarker = clusterItem,
            isSelected = selectedProjectMarker == clusterItem,
            isIdle = selectedProjectMarker == null && selectedClIty == null
        )
    }

    override fun onClusterRendered(cluster: Cluster<ProjectMarker>, marker: Marker) {
        marker.setVisible(markersVisible)
        if (cluster == selectedClIty) {
            marker.setIcon(getClusterIcon(cluster))
            marker.setAnchor(0.5f, 1f)
        } else {
            marker.setIcon(getDescriptorForCluster(cluster))
            marker.setAnchor(0.5f, 0.5f)
        }
    }

    override fun onClustersChanged(clusters: Set<Cluster<ProjectMarker>>?) {
        super.onClustersChanged(clusters)
        clusters?.forEach { cluster ->
            if (cluster.size == 1) {
                val singleMarker = cluster.items.first()
                val activeWorkSite = singleMarker.activeWorkSite
                circleByItem[singleMarker]?.let {
                    it.isVisible = markersVisible
                } ?: run {
                    // The tag stores the item so code holding the circle can get back to its
                    // marker.
                    val circle = map.addCircle(
                        CircleOptions().center(singleMarker.position)
                            .radius(activeWorkSite.radiusMeters.toDouble())
                            .clickable(true)
                    )
                    circle.isVisible = markersVisible
                    applyCircleStyle(circle, context, isIdle = true)
                    circleByItem[singleMarker] = circle
                    circle.tag = singleMarker
                }
            } else {
                // Items that joined a larger cluster lose their circles, both from the map and
                // from the map key.
                cluster.items.forEach { markerItem ->
                    circleByItem[markerItem]?.isVisible = false
                    circleByItem.remove(markerItem)?.remove()
                }
            }
        }
    }

    /* ================= Internals ================= */

    private fun getItemCount(cluster: Cluster<ProjectMarker>): Int {
        // Example: sites with 3 and 2 projects give a count of 5.
        return cluster.items.sumOf { it.activeWorkSite.projects.size }
    }

    /**
     * Returns unchanged when the item has no marker on the map yet.
     */
    private fun updateMarker(projectMarker: ProjectMarker, isSelected: Boolean, isIdle: Boolean) {
        val marker = getMarker(projectMarker) ?: return
        if (isSelected) {
            marker.setAnchor(0.5f, 1f)
        } else {
            marker.setAnchor(0.5f, .5f)
        }
        // Wrapped in a one-item StaticCluster so a multi-project site shows its project count,
        // e.g. 4 for four projects.
        if (projectMarker.activeWorkSite.projects.size > 1) {
            val cluster = StaticCluster<ProjectMarker>(projectMarker.position)
            cluster.add(projectMarker)
            if (isSelected) {
                marker.setIcon(getClusterIcon(cluster))
            } else {
                marker.setIcon(getDescriptorForCluster(cluster))
            }
        } else {
            // If no descriptor can be made, the previous icon stays.
            val markerIconRes = getMarkerIconRes(isSelected, isIdle)
            context.createBitmapDescriptor(markerIconRes)?.let { bitmap ->
                marker.setIcon(bitmap)
            }
        }
    }

    /**
     * Selection wins over idle, and idle over active.
     */
    private fun getMarkerIconRes(isSelected: Boolean, isIdle: Boolean): Int {
        return when {
            isSelected -> R.drawable.ic_selected_project
            isIdle -> R.drawable.ic_idle_project
            else -> R.drawable.ic_active_project
        }
    }

    private fun applyCircleStyle(circle: Circle, context: Context, isIdle: Boolean) {
        circle.fillColor = context.getColorCompat(
            if (isIdle) R.color.ColdPrimary15 else R.color.ActivePrimary15
        )
        circle.strokeColor = context.getColorCompat(
            if (isIdle) R.color.ColdPrimary30 else R.color.ActivePrimary30
        )
    }

    private fun getClusterIcon(cluster: Cluster<ProjectMarker>): BitmapDescriptor? {
        val itemCount = getItemCount(cluster)
        return iconCache[itemCount] ?: runCatching {
            iconGenerator.makeIcon(itemCount.toString())
                .let { bitmap ->
                    BitmapDescriptorFactory.fromBitmap(bitmap)
                }.also { bitmapDescriptor ->
                    iconCache.put(itemCount, bitmapDescriptor)
                }
        }.getOrNull()
    }
}
