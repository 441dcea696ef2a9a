package app.view.bridge

import android.view.KeyEvent
import android.view.View
import gj.p_2

/**
 * Returns a new observable that emits a [KeyEvent] every time the [View] receives a key event.
 * An event is emitted only if given function [handled] returns true.
 *
 * *Warning:* Target [View] must be accessed from the main thread.
 */
fun View.keys(handled: (KeyEvent) -> Boolean): p_2<KeyEvent> = KeyObservable(this, handled)
