package app.view.bridge

import android.view.View
import gj.p_2
import gj.t_2

/**
 * Every subscription installs a new listener on the view.
 */
internal class ClickObservable(private val view: View) : p_2<Unit>() {

    override fun p0(observer: t_2<in Unit>) {
        if (!q8.b_2.a(observer)) return
        val listener = ClickListener(view, observer)
        observer.c(listener)
        // A view holds one click listener, so a later subscription replaces this one.
        view.setOnClickListener(listener)
    }

    private class ClickListener(private val view: View, private val observer: t_2<in Unit>) : dj.b_2(), View.OnClickListener {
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
