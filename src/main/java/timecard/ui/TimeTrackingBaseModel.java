/*
 * Abstract base whose constructor passes one fixed integer to LayoutModel, shared by every
 * subclass.
 */
package timecard.ui;

import viewbinding.LayoutModel;

public abstract class TimeTrackingBaseModel extends LayoutModel {
  public TimeTrackingBaseModel() {
    super(2131558884);
  }
}
