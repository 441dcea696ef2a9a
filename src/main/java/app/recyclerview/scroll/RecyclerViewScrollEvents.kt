/*
 * Wraps this RecyclerView in a new ScrollEventObservable, so each subscription registers its own
 * scroll listener.
 */
package app.recyclerview.scroll

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Observable

fun RecyclerView.scrollEvents(): Observable<RecyclerViewScrollEvent> {
    return ScrollEventObservable(this)
}
