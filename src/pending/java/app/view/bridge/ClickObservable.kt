package app.view.bridge

import android.view.View
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * Every subscription installs a new listener on the view.
 */
internal class ClickObservable(private val view: View) : Observable<Unit>() {

    override fun p0(observer: Observer<in Unit>) {
        if (!q8.b_2.a(observer)) return
        val listener = ClickListener(view, observer)
        observer.c(listener)
        // A view holds one click listener, so a later subscription replaces this one.
        view.setOnClickListener(listener)
    }

    private class ClickListener(private val view: View, private val observer: Observer<in Unit>) : io.reactivex.rxjava3.android.MainThreadDisposable(), View.OnClickListener {
        override fun a() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            // Clicks arriving after disposal are dropped.
            if (!isDisposed) {
                observer.d(Unit)
            }
        }
    }
}
