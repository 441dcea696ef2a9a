/*
 * Chained setter contract for a break row: its id, the TimeCardBreak to show and the TimeZone
 * used.
 */
package app.crew.marker;

import app.timecard9.TimeCardBreak;

import java.util.TimeZone;

public interface BreakModelBuilder {
    BreakModelBuilder id(CharSequence key);

    BreakModelBuilder timeCardBreak(TimeCardBreak timeCardBreak);

    BreakModelBuilder timeZone(TimeZone timeZone);
}
