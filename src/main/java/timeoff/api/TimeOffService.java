/*
 * Time-off request operations that return Rx Single or Completable results. A nested helper fills
 * in default arguments for getTimeOffRequests before delegating to the service.
 */
package timeoff.api;

import app.schedule2.DailyHours;
import app.schedule2.Schedule;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface TimeOffService {

    abstract class DefaultArgs {
        // Bits 4 and 8 of the mask select the default page (1) and count (20)
        public static Single getTimeOffRequests(TimeOffService timeOffService, int orgId, List employeeId, int page, int count, int mask, Object marker) {
            // A non-null marker means a super call with default arguments was attempted, and this
            // helper refuses it by throwing.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTimeOffRequests");
            } else {
                // Example: mask 12 sets both bits, so page becomes 1 and count becomes 20. Mask 4
                // resets only page and keeps the caller's count.
                if ((mask & 4) != 0) page = 1;
                if ((mask & 8) != 0) count = 20;
                return timeOffService.getTimeOffRequests(orgId, employeeId, page, count);
            }
        }
    }

    Single getRequestsSummary(int orgId, int employeeId);

    Single getTimeOffRequests(int orgId, List<app.schedule2.TimeOffFilter> employeeId, int page, int count);

    Single getRequestsByStatus(int orgId, int employeeId, DailyHours dateRange);

    Single getRequestDetails(int requestId, Schedule.TeamSchedule detailedRequest);

    Single getRequest(int requestId);

    Single getRequestHistory(int requestId, Schedule.IndividualSchedule individualSchedule);

    Completable getBalances(int orgId, int employeeId);
}
