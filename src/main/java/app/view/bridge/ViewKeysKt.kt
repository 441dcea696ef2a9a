package app.view.bridge

import android.view.KeyEvent
import android.view.View
import io.reactivex.rxjava3.core.Observable

/**
 * Returns a new observable that emits a [KeyEvent] every time the [View] receives a key event.
 * An event is emitted only if given function [handled] returns true.
 *
 * *Warning:* Target [View] must be accessed from the main thread.
 */
fun View.keys(handled: (KeyEvent) -> Boolean): Observable<KeyEvent> = KeyObservable(this, handled)
