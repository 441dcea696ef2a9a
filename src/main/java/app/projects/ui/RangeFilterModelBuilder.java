/*
 * Chained setters for a range filter item: the closed range, a two-argument change callback and a
 * text id.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedRange;

public interface RangeFilterModelBuilder {
    RangeFilterModelBuilder setOnRangeChanged(Function2 function2);

    RangeFilterModelBuilder setRange(ClosedRange closedRange);

    RangeFilterModelBuilder id(CharSequence charSequence);
}
