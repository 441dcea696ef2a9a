package app.view.bridge

import android.view.KeyEvent
import android.view.View
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

internal class KeyObservable(private val view: View, private val handled: (KeyEvent) -> Boolean) : Observable<KeyEvent>() {

    override fun p0(observer: Observer<in KeyEvent>) {
        if (!q8.b_2.a(observer)) return
        val listener = KeyListener(view, handled, observer)
        observer.c(listener)
        view.setOnKeyListener(listener)
    }

    private class KeyListener(
            private val view: View,
            private val handled: (KeyEvent) -> Boolean,
            private val observer: Observer<in KeyEvent>
    ) : io.reactivex.rxjava3.android.MainThreadDisposable(), View.OnKeyListener {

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
