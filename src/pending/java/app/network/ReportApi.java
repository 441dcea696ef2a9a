package app.network;

import app.model.CompanyAction;
import app.model.EmployeeQuery;
import app.model.PayPeriod;
import app.model.RemunerationResult;
import app.model.Sentinel;
import app.model.TeamMemberState;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Date;

public interface ReportApi {

    Single getReport(int reportId);

    Single getReportTotals(int reportId, int employeeId);

    Single getReportItems(int reportId);

    Single getReportsByRange(int year, EmployeeQuery query, int offset, int limit);

    /**
     * Takes year first, unlike getReportFilter, getReportPage and getReportSummary, which take
     * reportId first. Both are int, so swapped arguments still compile.
     */
    Completable observeReport(int year, int reportId);

    Single getReportStatus(int reportId);

    Single getReportFilter(int reportId, int year, TeamMemberState state);

    Single getReportSchedule(int year, CompanyAction action);

    Completable observeReportTotals(int year, int reportId);

    Single getReportDetails(PayPeriod payPeriod);

    Single getReportByDate(int year, Date date);

    Single observeReportDetails(PayPeriod payPeriod);

    Single getReportPage(int reportId, int year, Sentinel sentinel);

    Single getReportSummary(int reportId, int year, RemunerationResult result);

    Single getReportHistory(int reportId, Sentinel sentinel);
}
