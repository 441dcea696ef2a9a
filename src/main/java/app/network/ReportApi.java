/*
 * Declares the report-related network calls, each keyed by report id, year, or both. Reads return
 * RxJava Singles that carry organizations, team members, pay periods, employee lists or
 * remuneration data. observeReport and observeReportTotals return Completables instead. Nothing
 * here keeps state, so implementations decide how calls map to requests.
 */
package app.network;

import app.model.CompanyAction;
import app.model.EmployeeQuery;
import app.model.PayPeriod;
import app.model.RemunerationResult;
import app.model.Sentinel;
import app.model.TeamMemberState;

import app.access.EmployeeInfo;
import app.access.Organization;
import app.model.EmployeesInfoPage;
import app.model.LabeledCode;
import app.model.OvertimeRule;
import app.model.Remuneration;
import app.model.TeamMember;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public interface ReportApi {

    Single<Organization> getReport(int reportId);

    Single<TeamMember> getReportTotals(int reportId, int employeeId);

    Single<List<OvertimeRule>> getReportItems(int reportId);

    Single<EmployeesInfoPage> getReportsByRange(int year, EmployeeQuery query, int offset, int limit);

    /**
     * Completable gives only completion or an error, with no value, unlike the Single-returning
     * reads.
     */
    Completable observeReport(int year, int reportId);

    Single<List<TimeZone>> getReportStatus(int reportId);

    Single<TeamMember> getReportFilter(int reportId, int year, TeamMemberState state);

    Single<Organization> getReportSchedule(int year, CompanyAction action);

    Completable observeReportTotals(int year, int reportId);

    Single<PayPeriod> getReportDetails(PayPeriod payPeriod);

    Single<List<LabeledCode>> getReportByDate(int year, Date date);

    Single<PayPeriod> observeReportDetails(PayPeriod payPeriod);

    Single<List<EmployeeInfo>> getReportPage(int reportId, int year, Sentinel sentinel);

    Single<Remuneration> getReportSummary(int reportId, int year, RemunerationResult result);

    Single<List<EmployeeInfo>> getReportHistory(int reportId, Sentinel sentinel);
}
