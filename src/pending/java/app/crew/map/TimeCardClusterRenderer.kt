package app.crew.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import app.common.getColorCompat
import app.ui.text.StatusTintViews
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Renders time card markers and clusters. The selected card or cluster gets (0.5, 1.0) and every
 * other one gets (0.5, 0.5).
 */
internal class TimeCardClusterRenderer(
    private val context: Context,
    map: com.google.android.gms.maps.GoogleMap,
    clusterManager: V7.c_2<TimeCardItem>
) : X7.f_2<TimeCardItem>(context, map, clusterManager) {

    /**
     * Null means no card is selected. In that case every marker counts as current and is drawn at
     * full opacity.
     */
    private var selectedTimeCard: TimeCardItem? = null
    private var selectedCluster: V7.a_2<TimeCardItem>? = null

    private val iconGenerator = c8.b_2(context).apply {
        e(null)
    }

    // Cached marker icons, keyed by marker state or by cluster size
    private val markerCache = HashMap<String, o6.b_2>()

    private fun buildAndCacheMarker(
        item: TimeCardItem,
        isSelected: Boolean,
        isCurrent: Boolean,
        avatarBitmap: Bitmap
    ): o6.b_2 {
        val key = markerKey(item, isSelected, isCurrent)
        val bitmapDescriptor = renderTimeCardIcon(item, isSelected, isCurrent, avatarBitmap)
        markerCache[key] = bitmapDescriptor
        return bitmapDescriptor
    }

    private fun getCachedMarker(
        item: TimeCardItem,
        isSelected: Boolean,
        isCurrent: Boolean
    ): o6.b_2? {
        val key = markerKey(item, isSelected, isCurrent)
        return markerCache[key]
    }

    /**
     * One key per worker, selection flags and status, e.g.
     * "<name>-isSelected=true-isCurrent=false-status=<status>". The avatar is not part of the key,
     * so one worker's icon is reused for every card with the same flags and status. These keys
     * always contain "-isSelected=", so they never collide with the bare size keys used for
     * clusters.
     */
    private fun markerKey(item: TimeCardItem, isSelected: Boolean, isCurrent: Boolean): String =
        "${item.mineTecCard.worker.key.name()}-isSelected=$isSelected-isCurrent=$isCurrent-status=${item.mineTecCard.status}"


    private fun getClusterIcon(size: Int): o6.b_2? {
        val key = size.toString()
        // A failed render gives null and is not cached, so the next call for that size tries
        // again.
        return markerCache[key] ?: run {
            val result = runCatching {
                val customViewLayout = LayoutInflater.from(context).inflate(R.layout.cluster_icon, null, false)
                iconGenerator.g(customViewLayout)
                o6.c_2.a(iconGenerator.d(key))
            }
            result.getOrNull()?.also {
                markerCache[key] = it
            }
        }
    }

    private fun renderTimeCardIcon(
        item: TimeCardItem,
        isSelected: Boolean,
        isCurrent: Boolean,
        avatarBitmap: Bitmap,
    ): o6.b_2 {
        // Set the selected or unselected view
        val layoutRes = when (isSelected) {
            true -> R.layout.time_card_marker_icon_selected
            false -> R.layout.time_card_marker_icon_unselected
        }

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(layoutRes, null)
        iconGenerator.g(view)

        // Apply status tint to the view
        app.ui.text.StatusTintViews(item.mineTecCard.status)

        // Fade the background color if not selected
        if (!isSelected && !isCurrent) {
            // Faded only while another card is selected. The background alpha is 66 of 255 (about
            // 26%) and the avatar drops to 0.4 below.
            view.background.setAlpha(66)
        }

        // Find the avatar image view by ID and set the bitmap
        val imageView = view.findViewById<ImageView>(R.id.avatar_image)
        imageView.setImageBitmap(avatarBitmap)

        // Adjust opacity of image view if not selected
        if (!isSelected && !isCurrent) {
            imageView.alpha = 0.4f
        }

        return o6.c_2.a(iconGenerator.c())
    }


    /* Marker Handling **********************************************************/

    override fun Y(clusterItem: TimeCardItem, marker: o6.l_2) {
        // The item is attached first because loadMarkerImage returns early unless marker.c() gives
        // back a TimeCardItem.
        marker.l(clusterItem)
        // Matched by mineTecCard id, not object identity, so a rebuilt item for the same card
        // still counts as selected.
        val isSelected = selectedTimeCard?.let { it.mineTecCard.id == clusterItem.mineTecCard.id } == true
        val isCurrent = (selectedTimeCard == null)

        loadMarkerImage(marker, isSelected, isCurrent)

        if (isSelected) {
            marker.h(0.5f, 1.0f)
        } else {
            marker.h(0.5f, 0.5f)
        }
    }

    private fun loadMarkerImage(marker: o6.l_2, isSelected: Boolean, isCurrent: Boolean) {
        val timeCardMarker: TimeCardItem = marker.c() as? TimeCardItem ?: return
        val bitmapDescriptor = getCachedMarker(timeCardMarker, isSelected, isCurrent)

        // On a cache miss the avatar is loaded by worker key name and the built icon is cached in
        // the callback. Later calls with the same key skip the load.
        if (bitmapDescriptor != null) {
            marker.i(bitmapDescriptor)
        } else {
            Glide.t(context)
                .j()
                .H0(timeCardMarker.mineTecCard.worker.key.name())
                .b(RequestOptions.t0())
                .B0(object : X4.c_2<Bitmap>() {

                    /**
                     * @param resource The loaded [Bitmap].
                     */
                    override fun c(
                        resource: Bitmap,
                        transition: Y4.b_2<in Bitmap>?
                    ) {
                        marker.i(
                            buildAndCacheMarker(
                                item = timeCardMarker,
                                isSelected = isSelected,
                                isCurrent = isCurrent,
                                avatarBitmap = resource
                            )
                        )
                    }

                    override fun f(placeholder: Drawable?) {
                        // do nothing
                    }

                })
        }
    }

    override fun L(clusterSize: Int): Int {
        return context.getColorCompat(R.color.cluster_color)
    }

    /* Cluster Handling *********************************************************/

    override fun X(cluster: V7.a_2<TimeCardItem>, markerOptions: o6.m_2) {
        // If the selected cluster's icon cannot be built, no icon is set, but (0.5, 1.0) is still
        // applied.
        if (cluster == selectedCluster) {
            val bitmapDescriptor = getClusterIcon(cluster.size)
            bitmapDescriptor?.let { markerOptions.f0(it) }
            markerOptions.run { i(0.5F, 1.0F) }
        } else {
            markerOptions.f0(M(cluster))
            markerOptions.run { i(0.5F, 0.5F) }
        }
    }

    override fun b0(cluster: V7.a_2<TimeCardItem>, marker: o6.l_2) {
        if (cluster == selectedCluster) {
            val bitmapDescriptor = getClusterIcon(cluster.size)
            bitmapDescriptor?.let { marker.i(it) }
            marker.h(0.5F, 1.0F)
        } else {
            marker.i(M(cluster))
            marker.h(0.5F, 0.5F)
        }
    }

    override fun d0(cluster: V7.a_2<TimeCardItem>): Boolean {
        return cluster.size > 1
    }

    fun setSelectedCluster(cluster: V7.a_2<TimeCardItem>) {
        N(cluster)?.let { marker ->
            val bitmapDescriptor = getClusterIcon(cluster.size)
            bitmapDescriptor?.let { marker.i(it) }
            marker.h(0.5f, 1.0f)
        }
        // Stored only after the marker is updated. clearSelectedCluster needs this reference to
        // find the marker and restore it.
        selectedCluster = cluster
    }

    fun setSelectedTimeCard(timeCard: TimeCardItem) {
        val newSelectedMarker = O(timeCard)
        newSelectedMarker?.let {
            applyMarkerState(it, isSelected = true, isCurrent = false)
        }
        // The flags are passed explicitly above, so storing the selection afterwards does not
        // affect that marker. Later Y calls read the stored value.
        selectedTimeCard = timeCard
    }

    fun clearSelectedCluster() {
        selectedCluster?.let { previousCluster ->
            // Clear previous marker
            N(previousCluster)?.let { marker ->
                marker.i(M(previousCluster))
                marker.h(0.5f, 0.5f)
            }
        }
        selectedCluster = null
    }

    /**
     * Every given marker is reloaded as unselected, and isCurrent true restores full opacity. The
     * selection is cleared only after the reload.
     */
    fun resetMarkers(markers: Collection<o6.l_2>, isCurrent: Boolean) {
        markers.forEach { marker ->
            loadMarkerImage(marker, false, isCurrent)
        }
        selectedTimeCard = null
    }

    private fun applyMarkerState(marker: o6.l_2, isSelected: Boolean, isCurrent: Boolean) {
        if (isSelected) {
            marker.h(0.5f, 1f)
        } else {
            marker.h(0.5f, 0.5f)
        }
        loadMarkerImage(marker, isSelected, isCurrent)
    }

}
