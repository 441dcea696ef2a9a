/*
 * Draws crew time cards on a Google Map: each single time card becomes an avatar marker, and each
 * group of two or more becomes a cluster marker. Avatar images load asynchronously through Glide
 * and are circle-cropped. They are then inflated into a selected or unselected layout, tinted by
 * status and rendered by one shared IconGenerator into BitmapDescriptors, which are cached per
 * visual state. The selectedTimeCard and selectedCluster fields decide the look of each marker.
 * The selected marker uses a bottom-centre anchor and its own icon, while the others stay centred
 * and fade while some card is selected. The public setters restyle markers that are already drawn
 * and store the selection, so markers drawn later read it in the render callbacks.
 */
package app.crew.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import app.common.getColorCompat
import app.ui.text.applyStatusTint
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

internal class TimeCardClusterRenderer(
    private val context: Context,
    map: com.google.android.gms.maps.GoogleMap,
    clusterManager: ClusterManager<TimeCardItem>
) : DefaultClusterRenderer<TimeCardItem>(context, map, clusterManager) {

    /**
     * The selected card drives isSelected and isCurrent in onClusterItemRendered; null means no
     * card is selected, so every avatar is drawn at full opacity.
     */
    private var selectedTimeCard: TimeCardItem? = null
    /**
     * When this is set, the matching cluster gets the custom cluster_icon look instead of the
     * library's default descriptor.
     */
    private var selectedCluster: Cluster<TimeCardItem>? = null

    /**
     * One generator is reused for every icon, so each render must call setContentView right before
     * makeIcon; the null background leaves only the inflated view's own drawing in the bitmap.
     */
    private val iconGenerator = IconGenerator(context).apply {
        setBackground(null)
    }

    // Cached marker icons, keyed by marker state or by cluster size
    private val markerCache = HashMap<String, BitmapDescriptor>()

    /**
     * Always renders a new icon and overwrites any cached entry under the same key, so the newest
     * avatar bitmap wins.
     */
    private fun buildAndCacheMarker(
        item: TimeCardItem,
        isSelected: Boolean,
        isCurrent: Boolean,
        avatarBitmap: Bitmap
    ): BitmapDescriptor {
        val key = markerKey(item, isSelected, isCurrent)
        val bitmapDescriptor = renderTimeCardIcon(item, isSelected, isCurrent, avatarBitmap)
        markerCache[key] = bitmapDescriptor
        return bitmapDescriptor
    }

    private fun getCachedMarker(
        item: TimeCardItem,
        isSelected: Boolean,
        isCurrent: Boolean
    ): BitmapDescriptor? {
        val key = markerKey(item, isSelected, isCurrent)
        return markerCache[key]
    }

    /**
     * Two items with the same photo URL and status share one cached icon for each selected/current
     * pair, so a card can need up to four icons, such as
     * "<url>-isSelected=false-isCurrent=true-status=<status>".
     */
    private fun markerKey(item: TimeCardItem, isSelected: Boolean, isCurrent: Boolean): String =
        "${item.crewTimeCard.worker.personalDetails.photoUrl}-isSelected=$isSelected-isCurrent=$isCurrent-status=${item.crewTimeCard.status}"


    /**
     * Cluster icons are cached under the size alone, for example "3", and the same string is
     * passed to makeIcon as the label text. A failed inflate or render gives null and is not
     * cached, so the next call tries again.
     */
    private fun getClusterIcon(size: Int): BitmapDescriptor? {
        val key = size.toString()
        return markerCache[key] ?: run {
            val result = runCatching {
                val customViewLayout = LayoutInflater.from(context).inflate(R.layout.cluster_icon, null, false)
                iconGenerator.setContentView(customViewLayout)
                BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(key))
            }
            result.getOrNull()?.also {
                markerCache[key] = it
            }
        }
    }

    /**
     * The caller must pass the already circle-cropped avatar; the view is inflated fresh each time
     * before it is styled, so the tint and alpha changes do not carry over between icons.
     */
    private fun renderTimeCardIcon(
        item: TimeCardItem,
        isSelected: Boolean,
        isCurrent: Boolean,
        avatarBitmap: Bitmap,
    ): BitmapDescriptor {
        // Set the selected or unselected view
        val layoutRes = when (isSelected) {
            true -> R.layout.time_card_marker_icon_selected
            false -> R.layout.time_card_marker_icon_unselected
        }

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(layoutRes, null)
        iconGenerator.setContentView(view)

        // Apply status tint to the view
        view.applyStatusTint(item.crewTimeCard.status)

        // Fade the background color if not selected
        if (!isSelected && !isCurrent) {
            // The alpha scale runs from 0 to 255, so 66 leaves the background about 26% opaque for
            // markers that are neither selected nor shown while no card is selected.
            view.background.setAlpha(66)
        }

        // Find the avatar image view by ID and set the bitmap
        val imageView = view.findViewById<ImageView>(R.id.avatar_image)
        imageView.setImageBitmap(avatarBitmap)

        // Adjust opacity of image view if not selected
        if (!isSelected && !isCurrent) {
            imageView.alpha = 0.4f
        }

        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
    }


    /* Marker Handling **********************************************************/

    override fun onClusterItemRendered(clusterItem: TimeCardItem, marker: Marker) {
        // The item is attached first because loadMarkerImage returns early unless marker.tag gives
        // back a TimeCardItem.
        marker.tag = clusterItem
        // Ids are compared rather than item instances; with no selection this is false and
        // isCurrent is true, which gives the unselected layout at full opacity.
        val isSelected = selectedTimeCard?.let { it.crewTimeCard.id == clusterItem.crewTimeCard.id } == true
        val isCurrent = (selectedTimeCard == null)

        loadMarkerImage(marker, isSelected, isCurrent)

        if (isSelected) {
            marker.setAnchor(0.5f, 1.0f)
        } else {
            marker.setAnchor(0.5f, 0.5f)
        }
    }

    /**
     * Uses the cached icon at once when one exists. Otherwise the marker keeps its current icon
     * until Glide delivers the avatar, and that icon is then built and cached for the same state.
     */
    private fun loadMarkerImage(marker: Marker, isSelected: Boolean, isCurrent: Boolean) {
        val timeCardMarker: TimeCardItem = marker.tag as? TimeCardItem ?: return
        val bitmapDescriptor = getCachedMarker(timeCardMarker, isSelected, isCurrent)

        if (bitmapDescriptor != null) {
            marker.setIcon(bitmapDescriptor)
        } else {
            Glide.with(context)
                .asBitmap()
                .load(timeCardMarker.crewTimeCard.worker.personalDetails.photoUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(object : CustomTarget<Bitmap>() {

                    /**
                     * @param resource The loaded [Bitmap].
                     */
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        marker.setIcon(
                            buildAndCacheMarker(
                                item = timeCardMarker,
                                isSelected = isSelected,
                                isCurrent = isCurrent,
                                avatarBitmap = resource
                            )
                        )
                    }

                    // The bitmap is only used to build the icon inside onResourceReady, so there
                    // is nothing to release when the request is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // do nothing
                    }

                })
        }
    }

    /**
     * The same colour is returned for every size, so default cluster icons differ only in their
     * label.
     */
    override fun getColor(clusterSize: Int): Int {
        return context.getColorCompat(R.color.cluster_color)
    }

    /* Cluster Handling *********************************************************/

    override fun onBeforeClusterRendered(cluster: Cluster<TimeCardItem>, markerOptions: MarkerOptions) {
        // If getClusterIcon fails, the options keep their existing icon, but the bottom-centre
        // anchor is still applied.
        if (cluster == selectedCluster) {
            val bitmapDescriptor = getClusterIcon(cluster.size)
            bitmapDescriptor?.let { markerOptions.icon(it) }
            markerOptions.run { anchor(0.5F, 1.0F) }
        } else {
            markerOptions.icon(getDescriptorForCluster(cluster))
            markerOptions.run { anchor(0.5F, 0.5F) }
        }
    }

    /**
     * Applies the same selected and unselected rules as onBeforeClusterRendered, but to a marker
     * that already exists.
     */
    override fun onClusterUpdated(cluster: Cluster<TimeCardItem>, marker: Marker) {
        if (cluster == selectedCluster) {
            val bitmapDescriptor = getClusterIcon(cluster.size)
            bitmapDescriptor?.let { marker.setIcon(it) }
            marker.setAnchor(0.5F, 1.0F)
        } else {
            marker.setIcon(getDescriptorForCluster(cluster))
            marker.setAnchor(0.5F, 0.5F)
        }
    }

    /**
     * Any group of two or more items is drawn as a cluster; for example, two overlapping cards
     * become a cluster marker labelled 2.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<TimeCardItem>): Boolean {
        return cluster.size > 1
    }

    /**
     * When the cluster has no marker yet, only the field is stored, and onBeforeClusterRendered
     * applies the look once the marker is created.
     */
    fun setSelectedCluster(cluster: Cluster<TimeCardItem>) {
        getMarker(cluster)?.let { marker ->
            val bitmapDescriptor = getClusterIcon(cluster.size)
            bitmapDescriptor?.let { marker.setIcon(it) }
            marker.setAnchor(0.5f, 1.0f)
        }
        selectedCluster = cluster
    }

    /**
     * The previously selected marker is not restyled here. resetMarkers does that, and because it
     * clears selectedTimeCard, calling it after this method would drop the new selection.
     */
    fun setSelectedTimeCard(timeCard: TimeCardItem) {
        val newSelectedMarker = getMarker(timeCard)
        newSelectedMarker?.let {
            applyMarkerState(it, isSelected = true, isCurrent = false)
        }
        selectedTimeCard = timeCard
    }

    /**
     * Puts the default descriptor and centre anchor back on the previous cluster's marker, if it
     * is still drawn, before forgetting it.
     */
    fun clearSelectedCluster() {
        selectedCluster?.let { previousCluster ->
            // Clear previous marker
            getMarker(previousCluster)?.let { marker ->
                marker.setIcon(getDescriptorForCluster(previousCluster))
                marker.setAnchor(0.5f, 0.5f)
            }
        }
        selectedCluster = null
    }

    /**
     * Passing isCurrent = true draws the markers at full opacity and false fades them; markers
     * whose tag is not a TimeCardItem keep their icon and only get the centre anchor.
     */
    fun resetMarkers(markers: Collection<Marker>, isCurrent: Boolean) {
        markers.forEach { marker ->
            applyMarkerState(marker, isSelected = false, isCurrent = isCurrent)
        }
        selectedTimeCard = null
    }

    /**
     * The anchor changes at once, while the icon may arrive later if it still has to be loaded
     * through Glide.
     */
    private fun applyMarkerState(marker: Marker, isSelected: Boolean, isCurrent: Boolean) {
        if (isSelected) {
            marker.setAnchor(0.5f, 1f)
        } else {
            marker.setAnchor(0.5f, 0.5f)
        }
        loadMarkerImage(marker, isSelected, isCurrent)
    }

}
