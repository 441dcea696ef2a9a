@file:JvmName("CacheEntryMapper")

package app.di7

import app.geofence3.PendingGeofence
import app.logging.Timestamp

/**
 * A stored tracking session (id, timestamp in ms) as the tracker's pending session. The Java form of
 * this file (CacheEntryMapper.java) calls the constructor that Kotlin keeps synthetic, so it stays out.
 */
fun Pair<String, Long>.toEntry(isGeofenceInitiated: Boolean): PendingGeofence =
    PendingGeofence(first, Timestamp(second), isGeofenceInitiated)
