/*
 * Three review outcomes; getEntries returns one list of them, built once from values() in
 * declaration order.
 */
package core.di;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReviewState {
    Approved,
    RequestedChanges,
    Skipped;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ReviewState> getEntries() {
        return $ENTRIES;
    }
}
