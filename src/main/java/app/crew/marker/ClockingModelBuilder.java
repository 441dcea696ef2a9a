/*
 * Chained setter contract for a clock row: id, ClockInfoType, TimeZone and the Date of the event.
 */
package app.crew.marker;

import java.util.Date;
import java.util.TimeZone;

public interface ClockingModelBuilder {
    ClockingModelBuilder id(CharSequence key);

    ClockingModelBuilder clockInfoType(ClockModel.ClockInfoType clockInfoType);

    ClockingModelBuilder timeZone(TimeZone timeZone);

    ClockingModelBuilder date(Date date);
}
