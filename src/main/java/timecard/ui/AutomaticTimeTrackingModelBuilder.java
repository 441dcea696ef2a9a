/*
 * Chainable setters for an automatic time-tracking row's title and its no-argument click callback.
 */
package timecard.ui;

import kotlin.jvm.functions.Function0;

public interface AutomaticTimeTrackingModelBuilder {
  AutomaticTimeTrackingModelBuilder setOnClick(Function0 function0);

  AutomaticTimeTrackingModelBuilder setTitle(CharSequence charSequence);
}
