// Stand-in for the photo viewer library's image loader callback (a full-screen image viewer that
// no registry in reach serves): the app loads each page's image into the given view.
package photoloader

import android.widget.ImageView

fun interface ImageLoader<T> {
    fun loadImage(view: ImageView, image: T)
}
