// Stand-in for the full-screen photo viewer library (no registry in reach serves it): a
// full-screen dialog that shows one photo at a time under the app's header view, with the
// members the app calls. Paging is by setPosition; there is no swipe gesture.
package photoviewer

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import photoloader.ImageLoader

class PhotoGallery private constructor(private val builder: PhotoGalleryBuilder<*>) {
    private var items: List<Any?> = builder.items
    private var position = builder.initialPosition
    private val imageView = ImageView(builder.context)
    private val dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
        setContentView(LinearLayout(builder.context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(builder.backgroundColor)
            builder.headerView?.let { addView(it) }
            addView(imageView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        setCancelable(builder.swipeToDismiss)
        if (builder.keepScreenOn) window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setOnDismissListener { builder.onDismiss?.invoke() }
    }

    private fun showItem() {
        items.getOrNull(position)?.let { builder.load(imageView, it) }
        builder.onPageChanged?.invoke(position)
    }

    fun currentPosition(): Int = position

    fun setPosition(position: Int) {
        this.position = position
        showItem()
    }

    fun updateItems(items: List<*>) {
        this.items = items
    }

    fun dismiss() = dialog.dismiss()

    class PhotoGalleryBuilder<T>(val context: Context, val items: List<T>, val imageLoader: ImageLoader<T>) {
        internal var swipeToDismiss = true
        internal var keepScreenOn = false
        internal var backgroundColor = 0xFF000000.toInt()
        internal var headerView: View? = null
        internal var onPageChanged: ((Int) -> Unit)? = null
        internal var initialPosition = 0
        internal var onDismiss: (() -> Unit)? = null

        @Suppress("UNCHECKED_CAST")
        internal fun load(view: ImageView, item: Any?) = imageLoader.loadImage(view, item as T)

        fun setSwipeToDismiss(value: Boolean) = apply { swipeToDismiss = value }
        fun setShowCounter(value: Boolean) = this
        fun setKeepScreenOn(value: Boolean) = apply { keepScreenOn = value }
        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setHeaderView(view: View) = apply { headerView = view }
        fun setOnPageChanged(listener: (Int) -> Unit) = apply { onPageChanged = listener }
        fun setInitialPosition(position: Int) = apply { initialPosition = position }
        fun setOnDismiss(listener: () -> Unit) = apply { onDismiss = listener }

        /** Builds the gallery and shows it at the initial position. */
        fun build(): PhotoGallery = PhotoGallery(this).also { it.dialog.show(); it.showItem() }
    }
}
