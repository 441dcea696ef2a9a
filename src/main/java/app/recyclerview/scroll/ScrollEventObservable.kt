/*
 * Turns RecyclerView onScrolled callbacks into an Observable of RecyclerViewScrollEvent. Each
 * subscription first passes checkMainThread, then gets its own ScrollEventListenerDisposable whose
 * listener is added to the view. Disposing removes exactly that listener, so subscribers share no
 * state.
 */
package app.recyclerview.scroll

import androidx.recyclerview.widget.RecyclerView
import app.mainthread.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

internal class ScrollEventObservable(private val view: RecyclerView) : Observable<RecyclerViewScrollEvent>() {
    override fun subscribeActual(observer: Observer<in RecyclerViewScrollEvent>) {
        if (!checkMainThread(observer)) {
            return
        }
        val disposable = ScrollEventListenerDisposable(view, observer)
        // The observer gets the disposable before the listener is added, so it can dispose before
        // any scroll callback reaches it.
        observer.onSubscribe(disposable)
        view.addOnScrollListener(disposable.listener)
    }

    internal class ScrollEventListenerDisposable(private val recyclerView: RecyclerView, observer: Observer<in RecyclerViewScrollEvent>): MainThreadDisposable() {
        val listener: RecyclerView.OnScrollListener = object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Drops callbacks arriving after disposal but before the listener is removed.
                if (!isDisposed) {
                    observer.onNext(RecyclerViewScrollEvent(recyclerView, dx, dy))
                }
            }
        }

        /**
         * Removes the same listener instance that was added in subscribeActual.
         */
        override fun onDispose() {
            recyclerView.removeOnScrollListener(listener)
        }
    }
}
