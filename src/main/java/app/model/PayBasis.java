/*
 * Three pay bases, each holding one int that getLabelId returns unchanged. getEntries returns one
 * list built from values() at class load.
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PayBasis {
    Hourly(2131952780),
    HalfOrFull(2131952778),
    HourlyCaped(2131952779);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int labelId;

    PayBasis(final int labelId) {
        this.labelId = labelId;
    }

    public static EnumEntries<PayBasis> getEntries() {
        return entries;
    }

    public final int getLabelId() {
        return this.labelId;
    }
}
