package app.network;

import app.model.CompanyAction;
import app.model.EmployeeQuery;
import app.model.PayPeriod;
import app.model.RemunerationResult;
import app.model.Sentinel;
import app.model.TeamMemberState;

import gj.c_2;
import gj.v_2;

import java.util.Date;

public interface ReportApi {

    v_2 getReport(int reportId);

    v_2 getReportTotals(int reportId, int employeeId);

    v_2 getReportItems(int reportId);

    v_2 getReportsByRange(int year, EmployeeQuery query, int offset, int limit);

    /**
     * Takes year first, unlike getReportFilter, getReportPage and getReportSummary, which take
     * reportId first. Both are int, so swapped arguments still compile.
     */
    c_2 observeReport(int year, int reportId);

    v_2 getReportStatus(int reportId);

    v_2 getReportFilter(int reportId, int year, TeamMemberState state);

    v_2 getReportSchedule(int year, CompanyAction action);

    c_2 observeReportTotals(int year, int reportId);

    v_2 getReportDetails(PayPeriod payPeriod);

    v_2 getReportByDate(int year, Date date);

    v_2 observeReportDetails(PayPeriod payPeriod);

    v_2 getReportPage(int reportId, int year, Sentinel sentinel);

    v_2 getReportSummary(int reportId, int year, RemunerationResult result);

    v_2 getReportHistory(int reportId, Sentinel sentinel);
}
