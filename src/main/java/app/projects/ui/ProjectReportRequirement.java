/*
 * Fixed set of three report requirements, each one a Marker. getEntries returns a single
 * EnumEntries list built from values() when the enum class initializes, so every call gets that
 * same list.
 */
package app.projects.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.auth.model.Marker;

public enum ProjectReportRequirement implements Marker {
    DateRangeRequired,
    ReportTypeRequired,
    TimeGroupRequired;

    public static EnumEntries<ProjectReportRequirement> getEntries() {
        return ProjectReportRequirement.$ENTRIES;
    }
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
