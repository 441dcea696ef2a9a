/*
 * Two search modes. getEntries returns one list, built once at class load from values().
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchMode {
    AddressSearch,
    MapSearch;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SearchMode> getEntries() {
        return entries;
    }
}
