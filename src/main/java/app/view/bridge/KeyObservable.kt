package app.view.bridge

import android.view.KeyEvent
import android.view.View
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import com.jakewharton.rxbinding4.internal.checkMainThread

internal class KeyObservable(private val view: View, private val handled: (KeyEvent) -> Boolean) : Observable<KeyEvent>() {

    override fun subscribeActual(observer: Observer<in KeyEvent>) {
        if (!checkMainThread(observer)) return
        val listener = KeyListener(view, handled, observer)
        observer.onSubscribe(listener)
        view.setOnKeyListener(listener)
    }

    private class KeyListener(
            private val view: View,
            private val handled: (KeyEvent) -> Boolean,
            private val observer: Observer<in KeyEvent>
    ) : io.reactivex.rxjava3.android.MainThreadDisposable(), View.OnKeyListener {

        override fun onDispose() {
            view.setOnKeyListener(null)
        }

        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (!isDisposed) {
                try {
                    // Returning true consumes the key event; when handled returns false, false
                    // lets the view process it normally.
                    if (handled(event)) {
                        observer.onNext(event)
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
