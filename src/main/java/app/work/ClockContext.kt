/*
 * Exposes the JVM's system default time zone through an injectable instance.
 */
package app.work

import java.time.ZoneId

internal class ClockContext {
    fun currentZone(): ZoneId = ZoneId.systemDefault()
}
