/*
 * Draws a TimeCardTrip on a Google map. Visits become markers, and visits that end at identical
 * coordinates share one counted cluster marker. Other segments become colored polylines, except
 * low-accuracy segments, which get one marker per point. setTrip clears old state, then
 * addSegments builds marker recorders, polyline options and a camera update without touching the
 * map, and renderMap, run through MapWrapper.withMap, applies them to the GoogleMap. Taps and
 * selectSegment go through showSegment, which restyles the old and new selection, moves the camera
 * and reports the segment through TripMapListener, while clear resets all of this state.
 */
package com.elvotec.crew.timecards.presentation.location

import android.graphics.Point
import android.util.LruCache
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.ui.IconGenerator
import app.common.dpToPxInt
import app.common.getDrawableCompat
import timber.log.Timber as Logger
import app.convert.MapWrapper
import app.convert.createBitmapDescriptor
import app.convert.toLatLng
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import app.route.map.InfoWindowAdapter
import app.route.map.SegmentPolyline
import app.route.map.cameraAt
import app.route.map.cameraForBounds
import app.route.map.getColor as color
import app.route.map.getBackgroundRes
import app.route.map.getLabel
import app.route.map.isSameSegment
import app.timecard9.Activity2 as AnyActivity
import app.timecard9.TimeCardTrip

/**
 * Every map object it adds is remembered in the lists and maps below, tagged with its segment or
 * visit group, so click handling and selection can find it again. All of this is rebuilt from
 * scratch whenever setTrip receives a trip that differs from the current one.
 */
class TripMapManager(
    private val fragment: Fragment,
    private val callbacks: TripMapListener? = null,
    private val mode: MapMode = MapMode.Interactive,
) {
    /**
     * onCleared comes from clear, onSegmentSelected only when showSegment completes a selection,
     * onMapReady at the end of renderMap, and onClusterClick when a marker holding several visits
     * is tapped, with the marker's screen position.
     */
    interface TripMapListener {
        fun onCleared()
        fun onSegmentSelected(segment: AnyActivity)
        fun onMapReady(map: GoogleMap)
        fun onClusterClick(visits: List<AnyActivity.Visit>, point: Point)
    }

    /**
     * Static turns off gestures, swallows marker taps and animates the first camera move over 150
     * ms. Interactive keeps gestures, handles taps and moves the camera at once.
     */
    enum class MapMode {
        Static, Interactive
    }

    /**
     * Non-null means there is drawn state, so clear does nothing while this is null.
     */
    private var trip: TimeCardTrip? = null
    /**
     * Center computed by addSegments; createMapFragment uses it once as the initial camera target
     * and then resets it to null.
     */
    private var lastCenter: LatLng? = null
    /**
     * Built before a map exists and applied, then nulled, by renderMap.
     */
    private var pendingCameraUpdate: CameraUpdate? = null
    private var selectedMarker: Marker? = null
    private var selectedPolyline: Polyline? = null
    /**
     * Last segment of an active participant, a Visit or Driving, drawn with the lastGroup icon.
     * User taps never change it; only addSegments and clear do.
     */
    private var selectedSegment: AnyActivity? = null
    /**
     * Segment last shown by showSegment; updateMarkerStates uses it to reset that segment's
     * low-accuracy markers.
     */
    private var previousSegment: AnyActivity? = null
    /**
     * Passed to cameraForBounds for every bounds fit, so a new value only affects camera updates
     * computed after it is set.
     */
    private var padding = 0
    /**
     * When true, renderMap leaves the map's own padding untouched.
     */
    private var compactPadding = false
    private val mapHost = MapWrapper(fragment, ::createMapFragment)
    /**
     * Visits keyed by the exact LatLng of their last point, so visits with equal coordinates fall
     * into one recorder and one marker.
     */
    private val segmentClusters = mutableMapOf<LatLng, SegmentRecorder>()
    /**
     * Options for non-visit segments waiting for a map; addPendingOverlays drains it.
     */
    private val pendingPolylines = mutableListOf<SegmentPolyline>()
    /**
     * Cluster markers, polyline label markers and the final driving marker; low-accuracy point
     * markers are kept in multiMarkers instead.
     */
    private val markers = mutableListOf<Marker>()
    private val polylines = mutableListOf<Polyline>()
    private val iconCache = LruCache<String, BitmapDescriptor>(8)
    private val multiMarkers = mutableMapOf<AnyActivity, List<Marker>>()

    /**
     * Only prepares data and never touches the map. Segments with an empty polyline are skipped
     * entirely. Low-accuracy segments also go into pendingPolylines here and are turned into
     * markers later.
     */
    private fun addSegments(segments: List<AnyActivity>, isParticipantActive: Boolean) {
        var hasPolyline = false
        val bounds = LatLngBounds.Builder()
        segments.forEachIndexed { index, segment ->
            if (segment.polyline.isEmpty()) return@forEachIndexed
            // Only the very last list entry counts. With [Driving, Visit] and an active
            // participant, the Visit is selected. If the last entry is a Break, NoSignal or
            // LowAccuracy, nothing is selected and no earlier segment takes its place.
            val isLastSegment = isParticipantActive && index == segments.lastIndex

            if (segment is AnyActivity.Visit) {
                // A visit is placed at its last polyline point. The marker options of a shared
                // point come from the first visit stored there.
                val point = segment.polyline.last().toLatLng()
                bounds.include(point)
                val markerSegment =
                    segmentClusters.getOrPut(point) {
                        SegmentRecorder(createMarkerOptions(segment, listOf(point), null))
                    }
                if (isLastSegment) {
                    this.selectedSegment = segment
                }
                markerSegment.addSegment(segment)
                // Set for visits too, so a trip made only of visits still gets a camera update.
                hasPolyline = true
                return@forEachIndexed
            }

            val isBreak = segment is AnyActivity.Break
            // A no-signal stretch that starts and ends at the same place is not drawn
            val isEmptyNoSignal =
                segment is AnyActivity.NoSignal && segment.polyline.first().isWithin(segment.polyline.last())
            if (isBreak || isEmptyNoSignal) return@forEachIndexed

            // Every remaining segment, including LowAccuracy, extends the bounds with all of its
            // points.
            val points = segment.polyline.map { it.toLatLng() }
            points.forEach { bounds.include(it) }
            val options = createPolylineOptions(segment, points)
            pendingPolylines.add(options)
            hasPolyline = true
            if (isLastSegment && segment is AnyActivity.Driving) {
                this.selectedSegment = segment
            }
        }

        // A single cluster and no lines would give bounds of one point, so the camera is centered
        // on that point instead. If nothing was added, no camera update is made and the map
        // fragment opens without a preset camera.
        if (segmentClusters.size == 1 && pendingPolylines.isEmpty()) {
            val point = segmentClusters.keys.first()
            this.lastCenter = point
            this.pendingCameraUpdate = point.cameraAt()
        } else if (hasPolyline) {
            val latLngBounds = bounds.build()
            this.lastCenter = latLngBounds.center
            this.pendingCameraUpdate = latLngBounds.cameraForBounds(padding)
        }
    }

    /**
     * The zoom cap of 18 for an active participant limits how close the camera can get. The side
     * and top padding is 24 dp and the bottom padding is 150 dp, unless compact padding is set.
     */
    private fun renderMap(map: GoogleMap, isParticipantActive: Boolean) {
        logger.i("Rendering map")
        if (isParticipantActive) map.setMaxZoomPreference(18f)
        val horizontalPadding = context.dpToPxInt(24)
        val bottomPadding = context.dpToPxInt(150)
        if (!compactPadding) {
            map.setPadding(horizontalPadding, horizontalPadding, horizontalPadding, bottomPadding)
        }
        configureUiSettings(map)
        // Cleared before use, so a stored update is applied to the map only once.
        pendingCameraUpdate?.let {
            pendingCameraUpdate = null
            when (mode) {
                MapMode.Static -> map.animateCamera(it, 150, null)
                MapMode.Interactive -> map.moveCamera(it)
            }
        }
        setupMarkerListeners(map)
        addSegmentMarkers(map)
        addPendingOverlays(map)
        callbacks?.onMapReady(map)
    }

    /**
     * Reuses the most recent label marker tagged with this segment, or adds one and records it in
     * markers so that later calls and deselectPolyline find it. Its info window shows the segment
     * label.
     */
    private fun addPolylineLabel(selected: Polyline, map: GoogleMap) {
        val segment = selected.tag as? AnyActivity ?: return
        val marker =
            markers.lastOrNull { it.tag == segment }
                ?: map.addMarker(
                    createMarkerOptions(segment, selected.points, segment.getSegmentIcon())
                )?.apply {
                    this.tag = segment
                    markers.add(this)
                }
        marker?.showInfoWindow()
    }

    /**
     * Only the old and new polylines are touched. The new one is raised to z-index 10 with its
     * selected color, and the old one returns to 0 and its normal color. Passing null just
     * deselects.
     */
    private fun selectPolyline(selected: Polyline?) {
        if (selected == selectedPolyline) return
        listOfNotNull(selectedPolyline, selected).forEach { polyline ->
            val segment = polyline.tag as? AnyActivity ?: return@forEach
            val isSelected = selected == polyline
            polyline.zIndex = if (isSelected) 10f else 0f
            polyline.color = segment.color(context, isSelected)
        }
        selectedPolyline = selected
    }

    /**
     * Only markers tagged with a visit group are restyled, using the first visit's type, the group
     * size and whether the group ends with selectedSegment. Other markers are still stored as
     * selected.
     */
    private fun selectMarker(selected: Marker?) {
        if (selected == selectedMarker) return
        listOfNotNull(selectedMarker, selected).forEach { marker ->
            val group = marker.tag as? SegmentRecorder.VisitList ?: return@forEach
            group.visits.first()
                .getSegmentIcon(
                    selected = selected == marker,
                    lastGroup = group.visits.last() == selectedSegment,
                    count = group.size
                )?.let { marker.setIcon(it) }
        }
        selectedMarker = selected
    }

    /**
     * The segment is reported and stored as previousSegment only when a branch runs to its end.
     * The method returns early without doing so when there is no map, when no marker holds the
     * visit, or when no polyline matches, and the last case happens after the old selection is
     * already cleared.
     */
    private fun showSegment(segment: AnyActivity, marker: Marker?) {
        val map = getMap() ?: return
        when {
            segment is AnyActivity.Visit -> {
                // When no marker is passed, the search finds the cluster that contains the visit,
                // so the whole cluster marker gets selected.
                val target =
                    marker
                        ?: markers.firstOrNull {
                            (it.tag as? SegmentRecorder.VisitList)?.visits?.contains(segment) == true
                        }
                        ?: return
                map.moveCamera(target.position.cameraAt())
                selectMarker(target)
                selectPolyline(null)
                updateMarkerStates(segment, null)
                target.showInfoWindow()
            }

            // Info windows of the current marker and of the selected polyline's label are hidden
            // before both selections are dropped. The camera is then fitted to every point marker
            // of this segment.
            segment is AnyActivity.LowAccuracy -> {
                selectedMarker?.hideInfoWindow()
                selectedPolyline?.deselectPolyline()
                selectMarker(null)
                selectPolyline(null)
                updateMarkerStates(segment, marker)
                // Assigned directly rather than through selectMarker, because point markers are
                // not visit groups and need no cluster restyle.
                marker?.showInfoWindow()?.also { selectedMarker = marker }
                multiMarkers[segment]?.let { markers ->
                    fitBounds(map, markers.map { it.position })
                }
            }

            else -> {
                // Covers Driving, NoSignal and every other drawn line. LowAccuracy never reaches
                // this branch, because it has its own branch above.
                val selectedPolyline = polylines.firstOrNull { it.tag == segment }
                selectMarker(null)
                selectPolyline(selectedPolyline)
                updateMarkerStates(segment, null)
                if (selectedPolyline == null) return
                fitBounds(map, selectedPolyline.points)
                addPolylineLabel(selectedPolyline, map)
            }
        }
        callbacks?.onSegmentSelected(segment)
        previousSegment = segment
    }

    /**
     * Every non-low-accuracy option becomes a clickable polyline tagged with its segment, which
     * the polyline click listener relies on.
     */
    private fun addPendingOverlays(map: GoogleMap) {
        pendingPolylines.forEach { options ->
            val segment = options.segment
            if (segment !is AnyActivity.LowAccuracy) {
                val polyline = map.addPolyline(options.polylineOptions)
                polyline.jointType = 0
                polyline.tag = segment
                polyline.isClickable = true
                polylines.add(polyline)
                return@forEach
            }
            // Low-accuracy segments are shown as one marker per point instead of a line
            multiMarkers[segment] =
                segment.polyline.mapNotNull { point ->
                    val markerOptions =
                        createMarkerOptions(
                            segment = segment,
                            points = listOf(point.toLatLng()),
                            icon = segment.getSegmentIcon()
                        )
                    map.addMarker(markerOptions)
                        ?.apply { tag = segment }
                }
        }
        // Cleared so a later render cannot draw the same lines twice.
        pendingPolylines.clear()
    }

    /**
     * A group of one visit gets the plain visit icon, while a larger group gets a cluster icon
     * showing its count. For example, three visits at one point give one marker labeled 3. Each
     * marker is tagged with its group for click handling.
     */
    private fun addSegmentMarkers(map: GoogleMap) {
        segmentClusters.values.forEach { recorder ->
            val group = recorder.snapshot()
            group.visits.first()
                .getSegmentIcon(lastGroup = group.visits.last() == selectedSegment, count = group.size)
                ?.let { recorder.options.icon(it) }
            val marker = map.addMarker(recorder.options)
            marker?.apply {
                tag = group
                markers.add(this)
            }
        }
        // The recorders are only needed until their markers exist. A selected Driving segment then
        // gets an extra marker at its last point, tagged so that a tap opens that segment.
        segmentClusters.clear()
        (selectedSegment as? AnyActivity.Driving)?.let { segment ->
            val point = segment.polyline.last().toLatLng()
            val marker =
                map.addMarker(
                    createMarkerOptions(
                        segment = segment,
                        points = listOf(point),
                        icon = segment.getSegmentIcon(lastGroup = true)
                    )
                )?.apply {
                    tag = segment
                }
            markers.add(marker ?: return@let)
        }
    }

    /**
     * Needs at least one point, since LatLngBounds.Builder.build throws when nothing was included.
     */
    private fun fitBounds(map: GoogleMap, points: List<LatLng>) {
        val bounds = LatLngBounds.Builder()
        points.forEach { bounds.include(it) }
        map.moveCamera(bounds.build().cameraForBounds(padding))
    }

    /**
     * Returning true from a marker click listener consumes the tap, so the map's default camera
     * move and info window do not happen. Static mode relies on this to ignore all taps.
     */
    private fun setupMarkerListeners(map: GoogleMap) {
        if (mode == MapMode.Static) {
            map.setOnMarkerClickListener { true }
            return
        }
        map.setInfoWindowAdapter(InfoWindowAdapter(fragment.requireContext()))
        map.setOnMarkerClickListener { marker ->
            marker.tag ?: return@setOnMarkerClickListener true
            when (val segment = marker.tag) {
                is SegmentRecorder.VisitList -> {
                    // A cluster of one behaves like its single visit. A larger cluster is
                    // highlighted and its visits are handed to the listener with the marker's
                    // screen point.
                    if (segment.size == 1) {
                        showSegment(segment.visits.first(), marker)
                    } else {
                        selectMarker(marker)
                        selectPolyline(null)
                        updateMarkerStates(null, marker)
                        val screenLocation = map.projection.toScreenLocation(marker.position)
                        callbacks?.onClusterClick(segment.visits, screenLocation)
                    }
                }
                is AnyActivity.Driving -> showSegment(segment, marker)
                is AnyActivity.LowAccuracy -> showSegment(segment, marker)
            }
            true
        }
        // Taps on polylines whose tag is not an activity are ignored.
        map.setOnPolylineClickListener { showSegment(it.tag as? AnyActivity ?: return@setOnPolylineClickListener, null) }
    }

    /**
     * Runs before showSegment updates previousSegment, so this still sees the earlier selection.
     * That segment's point markers go back to the plain icon. Every marker of the current segment
     * gets the lastGroup icon, and only the tapped one is marked as selected.
     */
    private fun updateMarkerStates(current: AnyActivity?, selected: Marker?) {
        previousSegment
            ?.run { multiMarkers[this] }
            ?.onEach { it.setIcon(previousSegment?.getSegmentIcon(false)) }
        if (current == null) return
        multiMarkers[current]?.forEach { marker ->
            marker.setIcon(current.getSegmentIcon(selected = marker == selected, lastGroup = true))
        }
    }

    fun setPadding(value: Int) {
        padding = value
    }

    fun setCompactPadding(value: Boolean) {
        compactPadding = value
    }

    fun selectSegment(segment: AnyActivity) {
        showSegment(segment, null)
    }

    /**
     * isActive is not part of the comparison. When isSameSegment matches, only the stored trip is
     * replaced, and the drawn objects and selection stay as they are.
     */
    fun setTrip(newTrip: TimeCardTrip, isActive: Boolean) {
        val current = trip
        if (current != null && current.isSameSegment(newTrip)) {
            logger.i("Map is up to date")
            trip = newTrip
            return
        }
        clear()
        this.trip = newTrip
        addSegments(newTrip.segments, isActive)
        mapHost.withMap { renderMap(it, isActive) }
    }

    fun setMapEnabled(isEnabled: Boolean) {
        mapHost.setVisible(isEnabled)
    }

    /**
     * The early return keeps repeated calls from firing onCleared again. Map object references are
     * dropped here, and the listener is told before mapHost.clear runs.
     */
    fun clear() {
        if (trip == null) return
        trip = null
        lastCenter = null
        pendingCameraUpdate = null
        selectedMarker = null
        selectedPolyline = null
        selectedSegment = null
        segmentClusters.clear()
        pendingPolylines.clear()
        markers.clear()
        polylines.clear()
        iconCache.evictAll()
        previousSegment = null
        multiMarkers.clear()
        callbacks?.onCleared()
        mapHost.clear()
    }

    fun getMap(): GoogleMap? = mapHost.getMap()

    /**
     * Based on selectedSegment, the active participant's last segment, not on whatever the user
     * tapped.
     */
    fun getSelectedPosition(): LatLng? = selectedSegment?.polyline?.last()?.toLatLng()

    /**
     * With a known center, the fragment opens at zoom 10 on that point, and the center is then
     * reset so it is used only once.
     */
    private fun createMapFragment(): SupportMapFragment {
        val camera = lastCenter
        if (camera == null) return SupportMapFragment.newInstance()
        val options =
            CameraPosition.builder()
                .target(camera)
                .zoom(10f)
                .build()
                .run { GoogleMapOptions().camera(this) }
        lastCenter = null
        return SupportMapFragment.newInstance(options)
    }

    /**
     * Hides the info window of the label marker that addPolylineLabel made for this line.
     */
    private fun Polyline.deselectPolyline() {
        val segment = tag as? AnyActivity ?: return
        markers.lastOrNull { it.tag == segment }?.hideInfoWindow()
    }

    private fun configureUiSettings(map: GoogleMap) {
        map.uiSettings.isScrollGesturesEnabled = mode == MapMode.Interactive
        map.uiSettings.isZoomGesturesEnabled = mode == MapMode.Interactive
        map.uiSettings.isRotateGesturesEnabled = mode == MapMode.Interactive
    }

    private fun AnyActivity.getSegmentIcon(
        selected: Boolean = false,
        lastGroup: Boolean = false,
        count: Int = 0,
    ): BitmapDescriptor? {
        // Counts of 0 or 1 use the single-visit icon. Single icons are cached by drawable
        // resource, and clusters by visit type, count and the selected flag, in at most 8 entries.
        if (count > 1) {
            val value = "cluster:${javaClass.name}:$count:$selected"
            return iconCache[value] ?: createClusterIcon(this, count)?.also { iconCache.put(value, it) }
        }
        val imageRes = getBackgroundRes(selected, lastGroup)
        val value = "icon:$imageRes"
        return iconCache[value] ?: context.createBitmapDescriptor(imageRes)?.also { iconCache.put(value, it) }
    }

    /**
     * The visit kind picks the background, IconGenerator draws the count as text on it, and a
     * failing fromBitmap call yields null.
     */
    private fun createClusterIcon(segment: AnyActivity, count: Int): BitmapDescriptor? {
        val imageRes = when (segment) {
            is AnyActivity.Visit.GeofenceVisit -> R.drawable.map_tracking_marker_address
            is AnyActivity.Visit.PlaceVisit -> R.drawable.map_tracking_marker_place
            else -> R.drawable.ic_map_step
        }
        val icon =
            IconGenerator(context).run {
                setTextAppearance(R.style.Map_ClusterTextAppearance)
                setBackground(context.getDrawableCompat(imageRes))
                makeIcon(count.toString())
            }
        return runCatching { BitmapDescriptorFactory.fromBitmap(icon) }.getOrNull()
    }

    /**
     * A Visit sits at the last given point. A NoSignal segment sits at the average of its raw
     * first and last points, so (10, 20) and (12, 24) give (11, 22), and the points argument is
     * ignored. Any other segment takes the element at index size / 2, which is index 2 for both 4
     * and 5 points.
     */
    private fun createMarkerOptions(
        segment: AnyActivity,
        points: List<LatLng>,
        icon: BitmapDescriptor?,
    ): MarkerOptions {
        val markerPoint =
            when (segment) {
                is AnyActivity.Visit -> points.last()
                is AnyActivity.NoSignal ->
                    segment.polyline.run {
                        val first = first()
                        val last = last()
                        LatLng((first.lat + last.lat) / 2, (first.lng + last.lng) / 2)
                    }
                else -> points[points.size / 2]
            }
        // Low-accuracy markers show their raw coordinates as the title.
        val label =
            if (segment is AnyActivity.LowAccuracy) {
                "${markerPoint.latitude}, ${markerPoint.longitude}"
            } else {
                segment.getLabel(context)
            }
        return MarkerOptions()
            .position(markerPoint)
            .title(label)
            .anchor(0.5f, 0.5f)
            .icon(icon)
    }

    /**
     * Fails with IllegalArgumentException for a Visit. addSegments never calls it with one,
     * because visits return earlier. Driving lines are solid, and all other lines are dashed.
     */
    private fun createPolylineOptions(
        segment: AnyActivity,
        points: List<LatLng>,
    ): SegmentPolyline {
        require(segment !is AnyActivity.Visit)
        val polylineOptions =
            PolylineOptions()
                .addAll(points)
                .width(12f)
                .color(segment.color(context, false))
        if (segment !is AnyActivity.Driving) {
            polylineOptions.pattern(listOf(Dash(20f), Gap(10f)))
        }
        return SegmentPolyline(segment, polylineOptions)
    }

    /**
     * requireContext throws while the fragment is detached, so every icon, label and padding
     * computation needs an attached fragment.
     */
    private val context
        get() = fragment.requireContext()

    private val logger
        get() = Logger.tag("TripMapManager")

    // the names the Clock tab's visited sites (ClockSiteVisitFragment) calls these by
    val currentSite: GoogleMap? get() = getMap()
    val lastLatLng: LatLng? get() = getSelectedPosition()
    fun clearTrip() = clear()
    fun setVisible(isVisible: Boolean) = setMapEnabled(isVisible)
    /**
     * clockActive becomes isActive, which decides the last-segment selection and the zoom cap.
     */
    fun showTrip(trip: TimeCardTrip, clockActive: Boolean) = setTrip(trip, clockActive)
}
