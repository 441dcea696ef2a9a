/*
 * Three employment types, each holding one int that getLabelId returns unchanged. getEntries
 * returns a list built once from values() in declaration order.
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EmploymentType {
    Salary(2131952796),
    Hourly(2131952788),
    Contractor(2131952781);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int labelId;

    EmploymentType(int labelId) {
        this.labelId = labelId;
    }

    public static EnumEntries<EmploymentType> getEntries() {
        return entries;
    }

    public final int getLabelId() {
        return this.labelId;
    }
}
