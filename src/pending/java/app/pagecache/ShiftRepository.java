package app.pagecache;

import rx.Single;

import java.util.Date;

/**
 * Each lookup returns a Single rather than a value.
 */
public interface ShiftRepository {
  Single
  getShiftsOn(int day, Date sessionMonth);

  Single
  getShiftsBetween(int startTime, Date startDate, Date endDate);

  Single getShift(int shiftId);
}
