/*
 * Chainable setter contract implemented by TimeTrackingWorkFormSubmissionInfoItemModel, covering a
 * TimeCardState.DisplayState, an id and a no-argument click callback.
 */
package timecard.ui;

import kotlin.jvm.functions.Function0;
import app.timecard10.TimeCardState;

public interface TimeTrackingWorkFormSubmissionInfoItemModelBuilder {
  TimeTrackingWorkFormSubmissionInfoItemModelBuilder setState(TimeCardState.DisplayState state);

  TimeTrackingWorkFormSubmissionInfoItemModelBuilder setId(CharSequence id);

  TimeTrackingWorkFormSubmissionInfoItemModelBuilder setCallback(
      Function0<kotlin.Unit> onClicked);
}
