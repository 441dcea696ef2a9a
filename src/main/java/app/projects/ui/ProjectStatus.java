/*
 * Lists the project status choices, each pairing a string resource for its label with the project
 * filters that choice applies.
 */
package app.projects.ui;

import app.R;
import app.activity.ProjectFilter;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProjectStatus {
  Active(R.string.label_active, CollectionsKt.listOf(new ProjectFilter.ByStatus(false))),
  Archived(R.string.label_archived, CollectionsKt.listOf(new ProjectFilter.ByStatus(true))),
  /**
   * All carries an empty filter list, while Active and Archived each hold one status filter, with
   * false and true respectively.
   */
  All(R.string.label_all, CollectionsKt.emptyList());

  /**
   * Built once from values(), so getEntries returns the same list on every call.
   */
  private static final EnumEntries<ProjectStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

  ProjectStatus(int nameLabelId, List<? extends ProjectFilter> filters) {
    this.nameLabelId = nameLabelId;
    this.filters = (List<ProjectFilter>) filters;
  }

  private final int nameLabelId;
  private final List<ProjectFilter> filters;

  public static EnumEntries<ProjectStatus> getEntries() {
    return $ENTRIES;
  }

  public final int getNameLabelId() {
    return nameLabelId;
  }

  public final List<ProjectFilter> getFilters() {
    return filters;
  }
}
