/*
 * Emits each new RecyclerView scroll state as an Int, with one listener per subscription. p0
 * returns early when MainThreadChecker.checkMainThread is false. Otherwise it builds a
 * ScrollStateListenerDisposable, passes it to observer.c and only then adds its listener to the
 * view. The override a removes that same listener instance.
 */
package app.recyclerview.scroll

import androidx.recyclerview.widget.RecyclerView
import app.mainthread.MainThreadChecker
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

internal class ScrollStateObservable(private val view: RecyclerView) : Observable<Int>() {
    override fun p0(observer: Observer<in Int>) {
        if (!MainThreadChecker.checkMainThread(observer)) {
            return
        }
        val disposable = ScrollStateListenerDisposable(view, observer)
        observer.c(disposable)
        view.addOnScrollListener(disposable.listener)
    }

    internal class ScrollStateListenerDisposable(private val recyclerView: RecyclerView, observer: Observer<in Int>): MainThreadDisposable() {
        val listener: RecyclerView.OnScrollListener = object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // State changes arriving after disposal are not passed to observer.d.
                if (!isDisposed) {
                    observer.d(newState)
                }
            }
        }

        override fun a() {
            recyclerView.removeOnScrollListener(listener)
        }
    }
}
