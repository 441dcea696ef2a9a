package timecard.ui;

import java.util.Date;

/**
 * Date holder for date rows. The date stays null until updateDate is called.
 */
public abstract class TimeTrackingDateBaseModel extends DateItemModel {
  private Date date;

  public TimeTrackingDateBaseModel() {
    super(2131953745, 2131953728);
  }

  /** A row with its own label: the start row reads "Start time" (the end row keeps "End time"). */
  protected TimeTrackingDateBaseModel(int labelResId) {
    super(labelResId, 2131953728);
  }

  protected Date getCurrentDate() {
    // This returns the same field as getDate.
    return this.date;
  }

  public final Date getDate() {
    return this.date;
  }

  public final void updateDate(Date date2) {
    // Null is accepted and simply stored.
    this.date = date2;
  }
}
