package app.recyclerview.scroll

import androidx.recyclerview.widget.RecyclerView
import gj.p_2

/**
 * Each call makes a new source; nothing is shared between returned instances.
 */
fun RecyclerView.scrollEvents(): p_2<RecyclerViewScrollEvent> {
    return ScrollEventObservable(this)
}
