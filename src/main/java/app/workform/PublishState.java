/*
 * Three publishing states; getEntries returns a Kotlin entries list, built once at class load, in
 * declaration order.
 */
package app.workform;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PublishState {
    Draft,
    Published,
    Archived;

    public static EnumEntries<PublishState> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
