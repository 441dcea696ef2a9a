/*
 * Three access levels, AllAccess, Restricted and NotAllowed, built once at class load and returned
 * in declaration order by getEntries.
 */
package app.access;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccessLevel {
    AllAccess,
    Restricted,
    NotAllowed;

    private static final EnumEntries<AccessLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AccessLevel> getEntries() {
        return $ENTRIES;
    }
}
