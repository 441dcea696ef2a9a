package app.view.bridge

import android.view.View
import gj.p_2

/**
 * Returns a new observable that emits [Unit] every time the [View] is clicked.
 *
 * *Warning:* Target [View] must be accessed from the main thread.
 */
fun View.clicks(): p_2<Unit> = ClickObservable(this)
