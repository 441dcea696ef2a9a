/*
 * Converts a TimeRangeRequest into a ManualTimeCardRequest. The start instant becomes epoch
 * seconds, employee ids and time zone pass through unchanged, and optional allocation options
 * become a one-entry allocation list. toEntity is the public entry and delegates to mapEntity.
 */
package app.teams;

import app.model.ProjectInfo;
import app.model.WorkSite;
import app.model.CostCode;
import app.obronix.model.ManualTimeCardRequest;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.workforce.model2.TimeRangeRequest;

import app.timecard9.ObroNixSummary;

public abstract class TimecardMapper {
  public static final ManualTimeCardRequest toEntity(TimeRangeRequest request, int index) {
    return mapEntity(request, index);
  }

  private static final ManualTimeCardRequest mapEntity(TimeRangeRequest request, int index) {
    long startTime = request.getStartTime().getEpochSecond();
    List employee_ids = request.getEmployeeIds();
    String timeZone = request.getTimezone();
    ObroNixSummary allocation = request.getOptions();
    // Stays null when the request has no options, so the built request carries null allocations
    // rather than an empty list.
    List allocations = null;
    if (allocation != null) {
      Integer worksiteId = null;
      WorkSite worksite = allocation.getWorkSite();
      if (worksite != null) {
        worksiteId = Integer.valueOf(worksite.getId());
      }
      Integer projectId = null;
      ProjectInfo project = allocation.getProjectInfo();
      if (project != null) {
        projectId = Integer.valueOf(project.getId());
      }
      CostCode costCode = allocation.getCostCode();
      Integer constcodeId = null;
      if (costCode != null) {
        constcodeId = Integer.valueOf(costCode.getId());
      }

      // Argument order is start time, worksite id, cost code id, project id; e.g. worksite 7, no
      // project and cost code 3 give (start, 7, 3, null).
      allocations = CollectionsKt.listOf(new ManualTimeCardRequest.ObroNix(Long.valueOf(startTime), worksiteId, constcodeId, projectId));
    }

    return new ManualTimeCardRequest(
      index,
      startTime,
      timeZone,
      employee_ids,
      null,
      null,
      null,
      allocations
    );
  }
}
