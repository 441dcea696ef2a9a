/*
 * Turns a swipe angle in degrees into a screen direction.
 */
package app.gesture

enum class Direction {
    NOT_DETECTED, UP, DOWN, LEFT, RIGHT;

    companion object {
        fun fromAngle(angle: Double): Direction {
            // The first matching range wins, so 45 gives RIGHT and 135 gives UP. Angles outside 0
            // to 360 give NOT_DETECTED.
            return when (angle) {
                in 0.0..45.0 -> RIGHT
                in 45.0..135.0 -> UP
                in 135.0..225.0 -> LEFT
                in 225.0..315.0 -> DOWN
                in 315.0..360.0 -> RIGHT
                else -> NOT_DETECTED
            }
        }
    }
}
