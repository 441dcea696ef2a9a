/*
 * Builds a dialog state asynchronously for an organization, an employee and a date range.
 */
package gj.di;

import app.cache2.Duration2;

import io.reactivex.rxjava3.core.Single;

public interface ViewCreator {
    Single<app.dialog.DialogState> create(int orgId, int employeeId, Duration2 startDate, Duration2 endDate);
}
