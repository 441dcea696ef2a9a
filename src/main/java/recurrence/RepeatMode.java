/*
 * Two repeat modes; getEntries hands back the same list each time, created once from values() in
 * declaration order.
 */
package recurrence;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RepeatMode {
    DAILY_DAY_WEEK,
    COUNT_INTERVAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RepeatMode> getEntries() {
        return $ENTRIES;
    }
}
