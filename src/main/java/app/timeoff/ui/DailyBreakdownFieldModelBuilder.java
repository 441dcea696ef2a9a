package app.timeoff.ui;

import app.cache2.Duration2;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedRange;

/**
 * A date range row's setters (implemented by DailyBreakdownFieldModel).
 */
public interface DailyBreakdownFieldModelBuilder {
    DailyBreakdownFieldModelBuilder setKey(CharSequence key);

    DailyBreakdownFieldModelBuilder id(long id);

    DailyBreakdownFieldModelBuilder numberOfHours(Duration2 numberOfHours);

    DailyBreakdownFieldModelBuilder isEnabled(boolean isEnabled);

    DailyBreakdownFieldModelBuilder dateRangeDailyHour(DateRangeDailyHours dateRangeDailyHour);

    DailyBreakdownFieldModelBuilder onChange(Function2 onChange);

    DailyBreakdownFieldModelBuilder position(int position);

    DailyBreakdownFieldModelBuilder dateRange(ClosedRange dateRange);
}
