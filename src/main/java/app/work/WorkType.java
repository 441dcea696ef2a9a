/*
 * Declares five constants, in ordinal order from Regular to Break; entries wraps values() once at
 * class initialization, and getEntries returns that same list each time.
 */
package app.work;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WorkType {
    Regular,
    OverTime,
    DoubleTime,
    PaidTimeOff,
    Break;

    private static final EnumEntries<WorkType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WorkType> getEntries() {
        return entries;
    }
}
