/*
 * Twelve validation errors for a time card, covering required fields, start and end ordering, and
 * break placement; implementing Marker lets them go wherever that interface is expected.
 */
package timecard.ui;

import app.auth.model.Marker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TimecardValidationError implements Marker {
  StartDateRequired,
  WorkerRequired,
  AllocationsRequired,
  InvalidZeroDurationBreak,
  StartTimeShouldBeBeforeEndTime,
  StartTimeShouldBeAfterClockInTime,
  EndTimeShouldBeAfterStartTime,
  BreaksShouldBeWithinTimeRange,
  InvalidOverlappingBreaks,
  InvalidStartTimeBeforeGeofenceEntry,
  StartTimeShouldBeBeforeFirstBreak,
  EndTimeShouldBeAfterLastBreak;

  public static EnumEntries<TimecardValidationError> getEntries() {
    return ENTRIES;
  }

  /**
   * Initialized after the constants, so values() already holds all twelve.
   */
  private static final EnumEntries<TimecardValidationError> ENTRIES = EnumEntriesKt.enumEntries(values());
}
