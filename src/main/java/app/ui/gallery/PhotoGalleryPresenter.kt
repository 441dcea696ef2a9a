/*
 * Opens a full-screen photo gallery over a fragment, with a toolbar showing a 1-based counter and
 * an optional delete button. The photo list is held here, and setPhotos can replace it while the
 * gallery is open; the shown position then moves to follow the same photo. The gallery, toolbar
 * and click subscriptions live only until the gallery is dismissed, and after that show can open
 * it again.
 */
package app.ui.gallery

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.common.clicks
import app.common.getColorCompat
import app.common.navigationClicks
import app.dialog2.ChoiceMarker
import app.ui.binding.FrameToolbarBinding
import com.bumptech.glide.Glide
import photoloader.ImageLoader
import photoviewer.PhotoGallery
import io.reactivex.rxjava3.disposables.CompositeDisposable as CompositeSubscription

class PhotoGalleryPresenter(private val fragment: Fragment, private val onDelete: ((String) -> Unit)? = null) : ChoiceMarker {

    private var gallery: PhotoGallery? = null
    private var toolbar: Toolbar? = null
    private var photos = emptyList<String>()
    private val disposables = CompositeSubscription()

    fun setPhotos(photos: List<String>) {
        // An equal list changes nothing, so the open gallery keeps its position.
        if (this.photos == photos) return

        val oldPhotos = this.photos
        this.photos = photos

        gallery?.let { restorePosition(it, oldPhotos) }
    }

    private fun restorePosition(gallery: PhotoGallery, oldPhotos: List<String>) {
        // An empty list leaves nothing to show, so the gallery is dismissed.
        if (photos.isEmpty()) {
            gallery.dismiss()
        } else {
            val position = gallery.currentPosition()
            val oldPhoto = oldPhotos.getOrNull(position)
            val newPosition = photos.indexOfFirst { it == oldPhoto }

            gallery.updateItems(photos)
            // Follows the previously shown photo if it is still in the list; otherwise keeps the
            // index, clamped to the new end. Example: old list [a,b,c] at position 2 and new list
            // [a,b]: c is gone and 2 > lastIndex 1, so position 1 is shown.
            val shownPosition =
                when {
                    newPosition != -1 -> newPosition
                    position > photos.lastIndex -> photos.lastIndex
                    else -> position
                }
            gallery.setPosition(shownPosition)

            toolbar?.run { updateToolbarTitle(this, shownPosition) }
        }
    }

    fun show(initialPhotoUrl: String) {
        // Does nothing while a gallery is open or when there are no photos.
        if (gallery != null || photos.isEmpty()) return

        val activity = fragment.requireActivity()
        val binding = FrameToolbarBinding.inflate(LayoutInflater.from(activity))

        val imageLoader = ImageLoader<String> { view, url -> loadImage(view, url) }
        // indexOf gives -1 for an unknown URL, which is raised to the first photo.
        val startItemPos = photos.indexOf(initialPhotoUrl).coerceAtLeast(0)
        val gallery = PhotoGallery.PhotoGalleryBuilder(activity, photos, imageLoader)
            .setSwipeToDismiss(false)
            .setShowCounter(true)
            .setKeepScreenOn(true)
            .setBackgroundColor(activity.getColorCompat(R.color.gray_850_secondary900))
            .setHeaderView(binding.root)
            .setOnPageChanged { attachToolbar(binding, it) }
            .setInitialPosition(startItemPos)
            .setOnDismiss { onGalleryDismissed() }
            .build()

        this.gallery = gallery
        this.toolbar = binding.toolbar.also { updateToolbarTitle(it, startItemPos) }

        disposables.add(
            binding.toolbar
                .navigationClicks()
                .subscribe { gallery.dismiss() }
        )
        // Delete acts on the photo at the gallery's current position; without an onDelete handler
        // the button is hidden.
        if (onDelete != null) disposables.add(
            binding.button
                .clicks()
                .subscribe {
                    photos
                        .getOrNull(gallery.currentPosition())?.run {
                            onDelete.invoke(this)
                        }
                }
        ) else binding.button.visibility = View.GONE
    }

    private fun attachToolbar(binding: FrameToolbarBinding, position: Int) {
        updateToolbarTitle(binding.toolbar, position)
    }

    private fun updateToolbarTitle(toolbar: Toolbar, position: Int) {
        // Position is 0-based, so the counter reads position + 1 of the list size, for example 1
        // of 3 at position 0.
        toolbar.title = toolbar.context.getString(
            R.string.ag_event_summary_photos_preview_counter, position + 1, photos.size
        )
    }

    private fun onGalleryDismissed() {
        // Clearing these lets show open a new gallery and drops the toolbar and button
        // subscriptions.
        toolbar = null
        gallery = null
        disposables.clear()
    }

    companion object {
        private fun loadImage(view: ImageView, url: String) {
            Glide.with(view).load(url).into(view)
        }
    }
}
