package app.schedule.di;

import gj.c_2;
import gj.v_2;

import rulegroups.EmployeeProjectTimeRuleGroup;
import rulegroups.EmployeeRuleGroup;
import rulegroups.RuleGroupRequest;
import rulegroups.TimeRuleAction;

/**
 * Paged reads take an id plus an offset; getShift, getLeave, getStaff and getSchedule take a
 * single id. refresh and both delete methods return nothing.
 */
public interface ScheduleRepository {
    v_2 getShifts(int id, int offset);

    v_2 getRosters(int id, int offset);

    v_2 getShift(int id);

    v_2 getAvailability(int id, int offset);

    v_2 getTimesheets(int id, int offset);

    v_2 createShift(TimeRuleAction.Create group);

    void deleteShift(EmployeeProjectTimeRuleGroup group);

    v_2 updateShift(TimeRuleAction.Update group);

    c_2 observeShifts(TimeRuleAction.Delete group);

    void refresh();

    EmployeeRuleGroup getStaff(int id);
    v_2 getLeave(int id);

    v_2 createLeave(RuleGroupRequest.Create request);

    EmployeeProjectTimeRuleGroup getSchedule(int orgId);

    c_2 observeLeave(RuleGroupRequest.Delete request);

    v_2 updateLeave(RuleGroupRequest.Update request);

    void deleteLeave(EmployeeRuleGroup group);
}
