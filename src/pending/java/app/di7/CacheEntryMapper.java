/*
 * Builds a PendingGeofence entry from a Pair and a flag.
 */
package app.di7;

import kotlin.Pair;

import app.geofence3.PendingGeofence;
import app.logging.Timestamp;

public abstract class CacheEntryMapper {
    public static final PendingGeofence toEntry(Pair pair, boolean pauseClockIn) {
        return buildEntry(pair, pauseClockIn);
    }

    private static final PendingGeofence buildEntry(Pair pair, boolean forClockOut) {
        // pair.c() must be a String and pair.d() a Number, or the cast throws ClassCastException.
        // The flag is passed through as forClockOut, and the last argument is always null.
        return new PendingGeofence((String) pair.c(), Timestamp.unwrap(((Number) pair.d()).longValue()), forClockOut, null);
    }
}
