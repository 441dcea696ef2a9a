/*
 * Two exemption states, each holding an int name resource id that getNameResId returns. getEntries
 * exposes the constants as a Kotlin EnumEntries built once from values().
 */
package app.forms;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExemptionStatus {
    Exempt(2131953059),
    NonExempt(2131953061);

    private final int nameResId;

    public static EnumEntries<ExemptionStatus> getEntries() {
        return $ENTRIES;
    }

    private ExemptionStatus(final int nameResId) { this.nameResId = nameResId; }

    public final int getNameResId() { return this.nameResId; }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
