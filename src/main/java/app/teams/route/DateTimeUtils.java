/*
 * Zeroes the seconds and nanoseconds: 10:15:42.5 becomes 10:15 on the same day, and the immutable
 * input is left as it was.
 */
package app.teams.route;

import java.time.LocalDateTime;

/** Truncates date-times to whole minutes. */
public abstract class DateTimeUtils {

    public static final LocalDateTime truncateToMinute(LocalDateTime dateTime) {
        return truncateSeconds(dateTime);
    }

    private static final LocalDateTime truncateSeconds(LocalDateTime dateTime) {
        return dateTime.withSecond(0).withNano(0);
    }
}
