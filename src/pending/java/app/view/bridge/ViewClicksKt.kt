package app.view.bridge

import android.view.View
import io.reactivex.rxjava3.core.Observable

/**
 * Returns a new observable that emits [Unit] every time the [View] is clicked.
 *
 * *Warning:* Target [View] must be accessed from the main thread.
 */
fun View.clicks(): Observable<Unit> = ClickObservable(this)
