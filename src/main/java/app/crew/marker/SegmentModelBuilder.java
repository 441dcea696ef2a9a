/*
 * Chained setter contract for a segment row: id, the Activity2 segment and its TimeZone.
 */
package app.crew.marker;

import app.timecard9.Activity2;

import java.util.TimeZone;

public interface SegmentModelBuilder {
    SegmentModelBuilder id(CharSequence key);

    SegmentModelBuilder activitySegment(Activity2 activitySegment);

    SegmentModelBuilder timeZone(TimeZone timeZone);
}
