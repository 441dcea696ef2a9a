/*
 * Five repeat intervals from NEVER to YEARLY. getEntries returns a list built once from values(),
 * so NEVER is at index 0 and YEARLY at index 4.
 */
package recurrence;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RepeatFrequency {
    NEVER,
    DAILY,
    WEEKLY,
    MONTHLY,
    YEARLY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RepeatFrequency> getEntries() {
        return $ENTRIES;
    }
}
