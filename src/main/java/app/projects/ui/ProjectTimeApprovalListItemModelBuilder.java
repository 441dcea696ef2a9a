/*
 * Fluent setters for a time approval row: numbers for setRanges, a ProjectTime, a raw list of
 * approval statuses, two flags and two one-argument callbacks, each returning the builder.
 */
package app.projects.ui;

import java.util.List;
import kotlin.jvm.functions.Function1;
import app.activity.ProjectTime;

public interface ProjectTimeApprovalListItemModelBuilder {

  /**
   * ProjectTimeApprovalListItemModel turns these numbers into its model id.
   */
  ProjectTimeApprovalListItemModelBuilder setRanges(Number... range);

  ProjectTimeApprovalListItemModelBuilder setProjectTime(ProjectTime projectTime);

  ProjectTimeApprovalListItemModelBuilder setApprovalStatuses(
      List approvalStatuses);

  ProjectTimeApprovalListItemModelBuilder setSelected(boolean selected);

  ProjectTimeApprovalListItemModelBuilder setLastItem(boolean lastItem);

  ProjectTimeApprovalListItemModelBuilder setOnSelectListener(
      Function1 onCheckChanged);

  ProjectTimeApprovalListItemModelBuilder setOnActionListener(
      Function1 onItemClicked);
}
