/*
 * Reports one direction per touch gesture. The first move past the system touch slop fixes the
 * direction, and a gesture that ends without such a move is reported as NOT_DETECTED. The start
 * point and the swiping flag hold this state between events.
 */
package app.gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.sqrt

class SwipeDetector(
    context: Context,
    private val onDirectionDetected: (direction: Direction) -> Unit,
) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var swiping = false

    private fun angleBetween(startX: Float, startY: Float, endX: Float, endY: Float): Double {
        val delta1 = (startY - endY).toDouble()
        val delta2 = (endX - startX).toDouble()
        val theta = kotlin.math.atan2(delta1, delta2)
        // Y is flipped so that up is positive. atan2 gives -180 to 180 degrees; adding 360 and
        // taking mod 360 brings this into 0 to 360. For example, a swipe from (0,100) to (0,0)
        // gives 90+360=450, and 450 mod 360 = 90, which is UP.
        return ((theta + Math.PI) * 180 / Math.PI + 180) % 360
    }

    private fun directionBetween(startX: Float, startY: Float, endX: Float, endY: Float) =
        Direction.fromAngle(angleBetween(startX, startY, endX, endY))

    private fun distanceFromStart(event: MotionEvent): Float {
        val x = event.getX(0)
        val y = event.getY(0)
        val dx = x - startX
        val dy = y - startY
        return sqrt(dx * dx + dy * dy)
    }

    fun onTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // The swiping flag makes the callback fire on the first qualifying move only, not
                // on every later move.
                if (!swiping && distanceFromStart(event) > touchSlop) {
                    swiping = true
                    val direction = directionBetween(startX, startY, event.x, event.y)
                    onDirectionDetected.invoke(direction)
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // A gesture that never passed the slop, such as a tap, still gets one callback.
                if (!swiping) {
                    onDirectionDetected.invoke(Direction.NOT_DETECTED)
                }
                startX = 0f
                startY = 0f
                swiping = false
            }
        }
    }
}
