/*
 * Chained setter interface for a project time section header: two click callbacks, whether
 * approve-all shows, and a text id.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function0;

public interface ProjectTimeSectionHeaderBuilder {
    ProjectTimeSectionHeaderBuilder setOnApproveAllClick(Function0 function0);

    ProjectTimeSectionHeaderBuilder setOnCollapseClick(Function0 function0);

    ProjectTimeSectionHeaderBuilder setShouldShowApproveAll(boolean z);

    ProjectTimeSectionHeaderBuilder id(CharSequence charSequence);
}
