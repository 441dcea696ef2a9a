/*
 * Asynchronous queries that each return an RxJava Single. They give EmployeeInfoLite entries for
 * an int and a date, CrewTimeCard entries for an int and a date range, and one ActiveWorkSitePage
 * by id.
 */
package app.pagecache;

import io.reactivex.rxjava3.core.Single;
import app.access.EmployeeInfoLite;
import app.minetec.ActiveWorkSitePage;
import app.minetec.CrewTimeCard;
import java.util.List;

import java.util.Date;

public interface ShiftRepository {
  Single<List<EmployeeInfoLite>>
  getShiftsOn(int day, Date sessionMonth);

  Single<List<CrewTimeCard>>
  getShiftsBetween(int startTime, Date startDate, Date endDate);

  Single<ActiveWorkSitePage> getShift(int shiftId);
}
