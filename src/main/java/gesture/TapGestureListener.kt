/*
 * Forwards GestureDetector's confirmed single-tap and double-tap events to optional lambdas.
 */
package gesture

import android.view.GestureDetector
import android.view.MotionEvent

class TapGestureListener(
    private val singleTapListener: ((MotionEvent) -> Boolean)?,
    private val doubleTapListener: ((MotionEvent) -> Boolean)?
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(event: MotionEvent): Boolean {
        // A missing listener reports the event as unconsumed by returning false.
        return doubleTapListener?.invoke(event) ?: false
    }

    /**
     * GestureDetector fires this only once it rules out a double tap, so it arrives later than a
     * plain tap-up.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        return singleTapListener?.invoke(event) ?: false
    }
}
