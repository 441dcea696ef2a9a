/*
 * Paid and unpaid pay types, each holding an int name resource id that getNameResId returns.
 * getEntries returns a Kotlin EnumEntries built once from values().
 */
package app.forms;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PayType {
    Paid(2131953054),
    Unpaid(2131953055);

    private final int nameResId;

    public static EnumEntries<PayType> getEntries() {
        return $ENTRIES;
    }

    private PayType(final int nameResId) { this.nameResId = nameResId; }

    public final int getNameResId() { return this.nameResId; }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
