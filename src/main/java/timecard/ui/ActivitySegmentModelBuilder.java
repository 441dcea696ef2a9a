/*
 * Chainable setters for an activity-segment row: the segment, time zone, selected flag, a Number
 * varargs value the implementation passes to id, and one-argument select and clear callbacks.
 */
package timecard.ui;

import java.util.TimeZone;

import kotlin.jvm.functions.Function1;

import app.timecard9.Activity2;

public interface ActivitySegmentModelBuilder {
  ActivitySegmentModelBuilder setOnSelect(Function1 function1);

  ActivitySegmentModelBuilder setActivitySegment(Activity2 activitySegment);

  ActivitySegmentModelBuilder setNumbers(Number... numberArr);

  ActivitySegmentModelBuilder setTimeZone(TimeZone timeZone);

  ActivitySegmentModelBuilder setSelected(boolean z);

  ActivitySegmentModelBuilder setOnClear(Function1 function1);
}
