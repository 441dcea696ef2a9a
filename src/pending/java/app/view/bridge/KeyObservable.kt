package app.view.bridge

import android.view.KeyEvent
import android.view.View
import gj.p_2
import gj.t_2

internal class KeyObservable(private val view: View, private val handled: (KeyEvent) -> Boolean) : p_2<KeyEvent>() {

    override fun p0(observer: t_2<in KeyEvent>) {
        if (!q8.b_2.a(observer)) return
        val listener = KeyListener(view, handled, observer)
        observer.c(listener)
        view.setOnKeyListener(listener)
    }

    private class KeyListener(
            private val view: View,
            private val handled: (KeyEvent) -> Boolean,
            private val observer: t_2<in KeyEvent>
    ) : dj.b_2(), View.OnKeyListener {

        override fun a() {
            view.setOnKeyListener(null)
        }

        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (!isDisposed) {
                try {
                    // Returning true consumes the key event; when handled returns false, false
                    // lets the view process it normally.
                    if (handled(event)) {
                        observer.d(event)
                        return true
                    }
                } catch (e: Exception) {
                    observer.onError(e)
                    dispose()
                }
            }
            return false
        }
    }
}
