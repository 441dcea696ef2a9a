/*
 * Two levels of project hours access, each with an int label id stored at construction and
 * returned by getLabelId. getEntries lists them with ProjectHoursActivityAndFinancials first.
 */
package app.access;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProjectHoursAccess {
    ProjectHoursActivityAndFinancials(2131952757),
    OnlyProjectHoursAndActivity(2131952758);

    private static final EnumEntries<ProjectHoursAccess> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int labelId;

    private ProjectHoursAccess(int i) {
        this.labelId = i;
    }

    public static EnumEntries<ProjectHoursAccess> getEntries() {
        return $ENTRIES;
    }

    public final int getLabelId() {
        return this.labelId;
    }
}
