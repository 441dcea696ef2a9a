/*
 * Days of the week, each holding a name id and a separate index. The constants are declared
 * starting at Monday, so ordinal and getIndex differ: Monday has ordinal 0 but index 1, and Sunday
 * has ordinal 6 but index 0. Code that needs the index must call getIndex rather than ordinal().
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Weekday {
    Monday(2131952864, 1),
    Tuesday(2131953896, 2),
    Wednesday(2131953904, 3),
    Thursday(2131953659, 4),
    Friday(2131952110, 5),
    Saturday(2131953363, 6),
    Sunday(2131953563, 0);

    private static final EnumEntries entries;

    private final int index;
    private final int nameResId;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }

    Weekday(final int nameResId, final int index) {
        this.nameResId = nameResId;
        this.index = index;
    }


    public static EnumEntries<Weekday> getEntries() {
        return Weekday.entries;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getNameResId() {
        return this.nameResId;
    }
}
