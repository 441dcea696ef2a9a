/*
 * Chainable setter contract for a break-overlap info model: a numeric key list, a TimeZone and a
 * TimeCardBreak.
 */
package allocations;

import java.util.TimeZone;

import app.timecard9.TimeCardBreak;

public interface BreakOverlapInfoItemModelBuilder {
    BreakOverlapInfoItemModelBuilder setTimeCardBreaks(Number... timeCardBreaks);

    BreakOverlapInfoItemModelBuilder setTimeZone(TimeZone timeZone);

    BreakOverlapInfoItemModelBuilder setTimeCardBreak(TimeCardBreak timeCardBreak);
}
