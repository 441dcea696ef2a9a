/*
 * Names the three kinds of selection: start date, project work site and cost code.
 */
package allocations;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SelectionType {
    StartDateSelection,
    ProjectWorkSiteSelection,
    CostCodeSelection;

    /**
     * This is built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SelectionType> getEntries() {
        return ENTRIES;
    }
}
