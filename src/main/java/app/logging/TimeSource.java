/*
 * Static helpers that return epoch-millisecond values: zero, the current time, and the current
 * time plus some seconds.
 */
package app.logging;

import java.util.concurrent.TimeUnit;

public abstract class TimeSource {
    public static final long zero() {
        return (0L);
    }

    public static final long now() {
        return (System.currentTimeMillis());
    }

    public static final long nowPlusSeconds(long seconds) {
        // Converts seconds with TimeUnit, so 60 adds 60000 ms.
        return (System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds));
    }
}
