/*
 * Base for a date item model that keeps one mutable Date. It hands the date to the parent through
 * getDate, and callers read or replace it through getDate2 and setDate2.
 */
package app.timecard.create;

import java.util.Date;

import timecard.ui.DateItemModel;

public abstract class DateModelBase extends DateItemModel {
    private Date date;

    public DateModelBase() {
        super(2131953784, 2131953728);
    }

    @Override
    protected Date getDate() {
        return date;
    }

    public final Date getDate2() {
        return date;
    }

    public final void setDate2(Date date2) {
        this.date = date2;
    }
}
