/*
 * Pay period choices, each holding a name id and a flag read through isStartDateRequired. Weekly
 * and BiWeekly set the flag, and Monthly and SemiMonthly do not. The static block runs after the
 * constants are created, so values() there already returns all four in declaration order.
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PayPeriod2 {
    Weekly(2131951950, true),
    BiWeekly(2131951942, true),
    Monthly(2131951944, false),
    SemiMonthly(2131951946, false);

    private static final EnumEntries entries;

    private final boolean isStartDateRequired;
    private final int nameResId;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }

    PayPeriod2(int nameResId, boolean isStartDateRequired) {
        this.nameResId = nameResId;
        this.isStartDateRequired = isStartDateRequired;
    }


    public static EnumEntries<PayPeriod2> getEntries() {
        return PayPeriod2.entries;
    }

    public final int getNameResId() {
        return this.nameResId;
    }

    public final boolean isStartDateRequired() {
        return this.isStartDateRequired;
    }
}
