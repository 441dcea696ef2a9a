package app.gallery.zoom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import extensions.resetScale
import loader.ImageLoader
import pager.PooledViewAdapter
import zoomview.ZoomImageView

/**
 * Pager adapter that shows each gallery item in a [ZoomImageView] filled by [imageLoader].
 * It can also report or reset the zoom of the page at a given position.
 */
internal class ZoomImageAdapter(
    private val context: Context,
    initialImages: List<Any>,
    private val imageLoader: ImageLoader,
    private val zoomEnabled: Boolean,
) : PooledViewAdapter<ZoomImageAdapter.ZoomImageHolder>() {

    /** Current gallery images. */
    private var images: List<Any> = initialImages

    /** Every holder created so far, so zoom queries can find a page by position. */
    private val holders = mutableListOf<ZoomImageHolder>()

    inner class ZoomImageHolder(itemView: View) : PooledViewAdapter.ViewHolder(itemView) {

        private val imageView = itemView as ZoomImageView

        fun bind(position: Int) {
            // Holders are reused across pages, so the position is updated on every bind.
            // isZoomedAt and resetZoomAt find a page through this field.
            this.position = position
            imageLoader.load(imageView, images[position])
        }

        /** True when this page is currently zoomed in past 1x. */
        fun isZoomed(): Boolean = imageView.scale > 1f

        /** Resets this page's zoom. */
        fun resetZoom() {
            imageView.resetScale(true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoomImageHolder {
        val imageView = ZoomImageView(context).apply {
            isEnabled = zoomEnabled
            // The pager may take over a drag at the image edge only at 1x. A zoomed image pans
            // instead of switching pages.
            setOnViewDragListener { _, _ ->
                setAllowParentInterceptOnEdge(scale == 1f)
            }
        }
        val holder = ZoomImageHolder(imageView)
        // Holders are never removed, so a position lookup returns the first holder carrying it.
        holders.add(holder)
        return holder
    }

    override fun onBindViewHolder(holder: ZoomImageHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = images.size

    /** True when the holder showing [position] is zoomed in past 1x. */
    fun isZoomedAt(position: Int): Boolean =
        holders.firstOrNull { it.position == position }?.isZoomed() ?: false

    /** Resets the zoom of the holder showing [position], if there is one. */
    fun resetZoomAt(position: Int) =
        holders.firstOrNull { it.position == position }?.resetZoom()

    /** Replaces the shown images and refreshes the pager. */
    fun setImages(images: List<Any>) {
        this.images = images
        // A full refresh, because any page's image may have changed.
        notifyDataSetChanged()
    }
}
