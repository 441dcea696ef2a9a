/*
 * Shows crew time cards and active work sites as two marker cluster layers on a Google map held by
 * the fragment, and moves the camera to fit them. Until the map reports ready, each public setter
 * only stores its latest argument; the init callback builds both cluster managers and then replays
 * that stored state. Marker, cluster and circle taps update the renderer's selection and report
 * through the constructor callbacks. Both position sets drive every camera fit: time cards take
 * priority, and work sites are the fallback when there are none.
 */
package app.crew.map

import androidx.fragment.app.Fragment
import app.common.dpToPxInt
import app.convert.MapWrapper
import app.convert.toLatLng
import app.minetec.CrewTimeCard
import app.minetec.CrewTimeCardsPage
import com.google.maps.android.collections.MarkerManager as ClusterMarkerSetup
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import app.model.LatLongCoordinate
import app.timecard9.ActiveWorkSite
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Cluster rendering + map manipulation for time cards and work sites.
 */
class ClusterMapController(
    private val fragment: Fragment,
    private val onProjectClusterItemClicked: (ProjectMarker) -> Unit,
    private val onProjectClusterClicked: (Collection<ProjectMarker>) -> Unit,
    private val onTimeCardClusterItemClicked: (TimeCardItem) -> Unit,
    private val onTimeCardClusterClicked: (Collection<TimeCardItem>) -> Unit,
    private val onSetDisplayAllTimeCards: (Boolean) -> Unit,
) {
    /**
     * The wrapper supplies the map both directly through getMap and through the withMap callback
     * used in init.
     */
    private val mapView = MapWrapper(fragment).apply { setVisible(true) }

    // Track labels visibility state
    private var labelsVisible: Boolean = false

    // Pending state for when map isn't ready yet
    private var pendingLabelsVisible: Boolean? = null
    /**
     * Only the latest value of each pending field is kept, so earlier calls made before the map
     * existed are lost.
     */
    private var pendingWorkSites: List<ActiveWorkSite>? = null
    private var pendingTimeCardsPage: CrewTimeCardsPage? = null
    private var pendingAnimate: Boolean? = null

    /**
     * These four are assigned only in setUpClusters; every public path that touches them first
     * checks getMap for null, because reading them earlier throws.
     */
    private lateinit var projectClusterManager: ClusterManager<ProjectMarker>
    private lateinit var projectClusterRenderer: ProjectClusterRenderer

    private lateinit var timeCardClusterManager: ClusterManager<TimeCardItem>
    private lateinit var timeCardClusterRenderer: TimeCardClusterRenderer

    /**
     * Sets of distinct points used only to build camera bounds, so duplicate positions collapse
     * without changing the result.
     */
    private val timeCardPositions = mutableSetOf<LatLng>()
    private val projectPositions = mutableSetOf<LatLng>()

    init {
        // Once the map is ready, set up clustering and apply any state that arrived earlier
        mapView.withMap { map ->
            map.clear()
            // Clustering must be set up before the replay below, since each replayed call reads
            // the lateinit managers.
            setUpClusters(map)
            pendingLabelsVisible?.let { setLabelsVisible(it) }
            // Work sites are replayed before time cards, so timeCardPositions is still empty here
            // and the camera first fits the sites; pending time cards are then always replayed
            // with animate true.
            pendingWorkSites?.let { showWorkSites(it) }
            pendingTimeCardsPage?.let { showTimeCards(it, true) }
            pendingAnimate?.let { redrawClusters(it) }
        }
    }

    private fun moveCameraToPositions(
        positions: Collection<LatLng>,
        withPadding: Boolean,
    ) {
        // Returns with no camera change when the collection is empty, because buildBoundsUpdate
        // gives null then.
        val update = buildBoundsUpdate(positions, withPadding) ?: return
        mapView.withMap { map ->
            map.moveCamera(update)
        }
    }

    fun redrawClusters(animate: Boolean) {
        if (mapView.getMap() == null) {
            pendingAnimate = animate
            return
        }
        projectClusterRenderer.clearSelectedCluster()
        // Clears any highlighted cluster and redraws the individual markers of both layers, with
        // or without animation.
        projectClusterRenderer.resetMarkers(projectClusterManager.markerCollection.markers, animate)
        timeCardClusterRenderer.clearSelectedCluster()
        val tcMarkers = timeCardClusterManager.markerCollection.markers
        timeCardClusterRenderer.resetMarkers(tcMarkers, animate)
    }

    private fun selectTimeCardCluster(cluster: Cluster<TimeCardItem>) {
        // Redrawing first drops the previous highlight, so at most one selection is shown at a
        // time.
        redrawClusters(false)
        timeCardClusterRenderer.setSelectedCluster(cluster)
    }

    /** Select a single time card icon instead of a cluster */
    private fun selectTimeCard(item: TimeCardItem) {
        redrawClusters(false)
        timeCardClusterRenderer.setSelectedTimeCard(item)
    }

    fun setLabelsVisible(visible: Boolean) {
        if (mapView.getMap() == null) {
            pendingLabelsVisible = visible
            return
        }
        labelsVisible = visible
        // Applies visibility to project item markers, project cluster markers and the renderer's
        // own markers; the stored flag also gates circle taps in setUpClusters.
        val projectMarkers = projectClusterManager.markerCollection.markers
        for (marker in projectMarkers) {
            marker.isVisible = visible
        }
        val projectClusters = projectClusterManager.clusterMarkerCollection.markers
        for (cluster in projectClusters) {
            cluster.isVisible = visible
        }
        projectClusterRenderer.setMarkersVisible(visible)
    }

    fun focusTimeCard(timeCard: CrewTimeCard) {
        // Unlike the other public setters, nothing is stored for later when the map is not ready.
        if (mapView.getMap() == null) return
        for (marker in timeCardClusterManager.clusterMarkerCollection.markers) {
            val cluster = timeCardClusterRenderer.getCluster(marker)
            // Matches by id, so a cluster holding cards 7 and 9 is selected for a request about
            // card 7 even when the objects differ.
            val item = cluster.items.firstOrNull { it.crewTimeCard.id == timeCard.id }
            if (item != null) {
                selectTimeCardCluster(cluster)
                moveCameraToPositions(setOf(item.position), true)
                onSetDisplayAllTimeCards(false)
                return
            }
        }
        // Only reached when no cluster contains the card; looks for it among unclustered markers,
        // whose tag is expected to hold the TimeCardItem.
        for (marker in timeCardClusterManager.markerCollection.markers) {
            val item = marker.tag as? TimeCardItem
            if (item != null && item.crewTimeCard.id == timeCard.id) {
                selectTimeCard(item)
                moveCameraToPositions(setOf(item.position), true)
                onSetDisplayAllTimeCards(false)
                break
            }
        }
    }

    fun fitToTimeCards() {
        moveCameraToPositions(timeCardPositions, true)
    }

    fun showViewPort(
        viewPort: Set<LatLongCoordinate>,
        animate: Boolean,
    ) {
        val positions = viewPort.map { it.toLatLng() }
        // Animation uses the same padded bounds as the immediate move.
        if (animate) animateToProjectPositions(positions) else moveCameraToPositions(positions, true)
    }

    fun showTimeCards(
        crewTimeCardsPage: CrewTimeCardsPage,
        animate: Boolean,
    ) {
        if (mapView.getMap() == null) {
            pendingTimeCardsPage = crewTimeCardsPage
            return
        }
        // Replaces rather than merges, so cards from an earlier page vanish from both the map and
        // the camera bounds.
        timeCardClusterManager.clearItems()
        timeCardPositions.clear()
        for (timeCard in crewTimeCardsPage.timeCards) {
            // Cards without a last position are left off the map and out of the bounds.
            timeCard.lastPosition?.let { latLng ->
                val item = TimeCardItem(timeCard, latLng)
                timeCardClusterManager.addItem(item)
                timeCardPositions.add(item.position)
            }
        }
        // Items are only regrouped and drawn once cluster() runs after the batch of additions.
        timeCardClusterManager.cluster()
        mapView.withMap { map ->
            val update = buildBoundsUpdate(timeCardPositions, true)
            if (update != null) {
                if (animate) {
                    // Removing the listener first keeps this programmatic move from immediately
                    // reporting false; the listener is reinstalled after the true report so the
                    // next camera move clears the flag.
                    map.setOnCameraMoveStartedListener(null)
                    map.moveCamera(update)
                    // The display-all flag is reported true before the camera-move listener can
                    // report it false again.
                    onSetDisplayAllTimeCards(true)
                    map.setOnCameraMoveStartedListener {
                        onSetDisplayAllTimeCards(false)
                    }
                }
            } else {
                // If no time cards are present, pan to the work sites by default.
                moveCameraToPositions(projectPositions, true)
            }
        }
    }

    fun showWorkSites(workSites: List<ActiveWorkSite>) {
        if (mapView.getMap() == null) {
            pendingWorkSites = workSites
            return
        }
        projectClusterManager.clearItems()
        projectPositions.clear()
        for (site in workSites) {
            val item = ProjectMarker(site)
            projectClusterManager.addItem(item)
            projectPositions.add(item.position)
        }
        projectClusterManager.cluster()
        // Time cards take priority for the camera, so sites only set the view when no card has a
        // position.
        if (timeCardPositions.isEmpty()) {
            moveCameraToPositions(projectPositions, true)
        }
    }

    private fun setUpClusters(map: com.google.android.gms.maps.GoogleMap) {
        // Marker manager shared by both cluster managers
        val markerSetup = ClusterMarkerSetup(map)

        // Set up TimeCard clusters
        timeCardClusterManager = ClusterManager(context, map, markerSetup)
        timeCardClusterRenderer = TimeCardClusterRenderer(context, map, timeCardClusterManager)
        timeCardClusterManager.setRenderer(timeCardClusterRenderer)

        // Set up cluster click listener for TimeCard clusters
        timeCardClusterManager.setOnClusterClickListener { cluster ->
            // Zoom in on the cluster unless already at max zoom or all items share one position
            if (map.cameraPosition.zoom != 21f && !isSingleLocation(cluster)) {
                animateToProjectPositions(cluster.items.map { it.position })
                true
            } else {
                selectTimeCardCluster(cluster)
                onTimeCardClusterClicked(cluster.items)
                true
            }
        }

        // Set up item click listener for individual TimeCard items
        timeCardClusterManager.setOnClusterItemClickListener { item ->
            selectTimeCard(item)
            onTimeCardClusterItemClicked(item)
            true
        }

        // Set up ProjectMarker clusters
        projectClusterManager = ClusterManager(context, map, markerSetup)
        projectClusterRenderer = ProjectClusterRenderer(context, map, projectClusterManager)
        projectClusterManager.setRenderer(projectClusterRenderer)
        projectClusterManager.setOnClusterClickListener { cluster ->
            if (map.cameraPosition.zoom != 21f && !isSingleLocation(cluster)) {
                animateToProjectPositions(cluster.items.map { it.position })
                true
            } else {
                onProjectClusterClicked(cluster.items)
                redrawClusters(false)
                projectClusterRenderer.selectCluster(cluster)
                true
            }
        }
        projectClusterManager.setOnClusterItemClickListener { item ->
            onProjectClusterItemClicked(item)
            redrawClusters(false)
            projectClusterRenderer.selectProjectMarker(item)
            true
        }

        // Set up map listeners for selection state management
        map.setOnCircleClickListener { circle ->
            if (!labelsVisible) return@setOnCircleClickListener
            val projectMarker = circle.tag as? ProjectMarker ?: return@setOnCircleClickListener
            onProjectClusterItemClicked(projectMarker)
            redrawClusters(false)
            projectClusterRenderer.selectProjectMarker(projectMarker)
        }

        // Passing the shared manager routes each marker tap to the matching cluster manager's
        // click listeners.
        map.setOnMarkerClickListener(markerSetup)

        // Forward the map callback to both cluster managers
        map.setOnCameraIdleListener {
            timeCardClusterManager.onCameraIdle()
            projectClusterManager.onCameraIdle()
        }
    }

    /**
     * Empty clusters count as single-location; items at A and A give true, while items at A and B
     * give false.
     */
    private fun isSingleLocation(cluster: Cluster<*>): Boolean =
        cluster.items.isEmpty() || cluster.items.all { it.position == cluster.items.first().position }

    private fun buildBoundsUpdate(
        positions: Collection<LatLng>,
        withPadding: Boolean,
    ): com.google.android.gms.maps.CameraUpdate? {
        // Returning null here avoids building bounds with no points, which LatLngBounds.Builder
        // rejects.
        if (positions.isEmpty()) return null
        val builder = LatLngBounds.Builder()
        for (pos in positions) {
            builder.include(pos)
        }
        // The 48 dp margin keeps edge markers off the map border; without padding the bounds touch
        // the view edges.
        val padding = if (withPadding) context.dpToPxInt(48) else 0
        return com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), padding)
    }

    private fun animateToProjectPositions(positions: Collection<LatLng>) {
        val update = buildBoundsUpdate(positions, withPadding = true) ?: return
        mapView.withMap { map -> map.animateCamera(update) }
    }

    /**
     * Resolved on each use; requireContext throws if the fragment is not attached at that moment.
     */
    private val context get() = fragment.requireContext()
}
