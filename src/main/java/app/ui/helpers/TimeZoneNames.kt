/*
 * Turns a zone id such as America/New_York into America/New York for display.
 */
package app.ui.helpers

import java.util.TimeZone

fun TimeZone.displayId(): String = id.replace("_", " ")
