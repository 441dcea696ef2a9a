/*
 * Declares the chaining setters that configure TimeCardClockStartTimeModel; every method returns
 * the builder so the calls chain.
 */
package app.timecard.clock;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface TimeCardClockStartTimeModelBuilder {
    TimeCardClockStartTimeModelBuilder setDate(Date date);

    /**
     * Takes a two-argument function, which the implementation stores in onClicked and compares
     * only by whether it is null.
     */
    TimeCardClockStartTimeModelBuilder setOnDateChanged(Function2 onDateChanged);

    TimeCardClockStartTimeModelBuilder setOnTimeChanged(Function0 onTimeChanged);

    TimeCardClockStartTimeModelBuilder setEnabled(boolean enabled);

    TimeCardClockStartTimeModelBuilder setHasAutomation(boolean hasAutomation);

    TimeCardClockStartTimeModelBuilder setId(CharSequence id);

    TimeCardClockStartTimeModelBuilder setEditable(boolean editable);

    TimeCardClockStartTimeModelBuilder setTimeZone(TimeZone timeZone);
}
