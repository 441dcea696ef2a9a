package app.recyclerview.scroll

import androidx.recyclerview.widget.RecyclerView
import app.mainthread.MainThreadChecker
import dj.b_2
import gj.p_2
import gj.t_2

internal class ScrollStateObservable(private val view: RecyclerView) : p_2<Int>() {
    override fun p0(observer: t_2<in Int>) {
        // If the main-thread check fails, return before a listener is created or added.
        if (!MainThreadChecker.checkMainThread(observer)) {
            return
        }
        // Each subscription gets its own listener on this view.
        val disposable = ScrollStateListenerDisposable(view, observer)
        observer.c(disposable)
        view.addOnScrollListener(disposable.listener)
    }

    internal class ScrollStateListenerDisposable(private val recyclerView: RecyclerView, observer: t_2<in Int>): b_2() {
        val listener: RecyclerView.OnScrollListener = object: RecyclerView.OnScrollListener() {
            // newState is the RecyclerView scroll state constant, forwarded unchanged; onScrolled
            // is not overridden.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!isDisposed) {
                    observer.d(newState)
                }
            }
        }

        /**
         * Removes the same listener instance that was added in p0.
         */
        override fun a() {
            recyclerView.removeOnScrollListener(listener)
        }
    }
}
