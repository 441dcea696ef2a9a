/*
 * Two clock directions, ClockIn then ClockOut, which getEntries returns in that order as one
 * shared list.
 */
package app.clock.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClockDirection {
    ClockIn,
    ClockOut;

    private static final EnumEntries<ClockDirection> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ClockDirection> getEntries() {
        return $ENTRIES;
    }
}
