/*
 * Contract for reading and changing two kinds of rule group, EmployeeProjectTimeRuleGroup and
 * EmployeeRuleGroup, mostly through RxJava Single and Completable values.
 */
package app.schedule.di;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import rulegroups.EmployeeProjectTimeRuleGroup;
import rulegroups.EmployeeRuleGroup;
import rulegroups.RuleGroupRequest;
import rulegroups.TimeRuleAction;

public interface ScheduleRepository {
    Single<EmployeeProjectTimeRuleGroup> getShifts(int id, int offset);

    Single<EmployeeRuleGroup> getRosters(int id, int offset);

    /**
     * Methods that return a raw Single declare no element type, so subscribers receive Object and
     * must cast it.
     */
    Single getShift(int id);

    Single getAvailability(int id, int offset);

    Single getTimesheets(int id, int offset);

    Single createShift(TimeRuleAction.Create group);

    void deleteShift(EmployeeProjectTimeRuleGroup group);

    Single updateShift(TimeRuleAction.Update group);

    Completable observeShifts(TimeRuleAction.Delete group);

    void refresh();

    /**
     * getStaff and getSchedule return plain values instead of a Single, so any work they do runs
     * on the calling thread.
     */
    EmployeeRuleGroup getStaff(int id);
    Single getLeave(int id);

    Single createLeave(RuleGroupRequest.Create request);

    EmployeeProjectTimeRuleGroup getSchedule(int orgId);

    Completable observeLeave(RuleGroupRequest.Delete request);

    Single updateLeave(RuleGroupRequest.Update request);

    void deleteLeave(EmployeeRuleGroup group);
}
