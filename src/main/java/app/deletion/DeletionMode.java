/*
 * Two deletion modes; entries is built once from values() at class load, and getEntries returns
 * that same list on each call.
 */
package app.deletion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeletionMode {
    DELETE_AND_REASSIGN,
    DELETE_ONLY;

    private static final EnumEntries<DeletionMode> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DeletionMode> getEntries() {
        return entries;
    }
}
