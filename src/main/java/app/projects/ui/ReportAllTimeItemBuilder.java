/*
 * Chained setters implemented by ProjectReportAllTimeItemModel: checked state, checked-change
 * callback, click callback and text id.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ReportAllTimeItemBuilder {
    ReportAllTimeItemBuilder isChecked(boolean z);

    ReportAllTimeItemBuilder setOnCheckedChange(Function1 function1);

    ReportAllTimeItemBuilder setOnClick(Function0 function0);

    ReportAllTimeItemBuilder id(CharSequence charSequence);
}
