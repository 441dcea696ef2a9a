package app.timecard5

import app.timecard9.TimeCard

fun TimeCard.isLocal() = isLocalId(id)

/**
 * Negative ids mark local cards, such as those numbered by TimeCardBuilder's counter.
 */
fun isLocalId(id: Int, includeDefaultId: Boolean = true): Boolean {
    // With includeDefaultId set, the id -100 is not treated as local
    return if (includeDefaultId) id < 0 && id != -100
    else id < 0
}
