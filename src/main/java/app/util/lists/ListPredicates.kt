/*
 * Checks whether every listed Activity2 is NoSignal, and an empty list passes.
 */
package app.util.lists

import app.timecard9.Activity2

fun List<Activity2>.allOfDistinctType(): Boolean {
    val count = count { it is Activity2.NoSignal }
    return count == size
}
