/*
 * Chainable setter contract implemented by WorkersSelectionItemModel, covering the id text, a
 * callback taking a TimeTrackingItemModel and a Boolean, the editable flag and the count.
 */
package timecard.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface WorkersSelectionItemModelBuilder {
  WorkersSelectionItemModelBuilder setId(CharSequence id);

  WorkersSelectionItemModelBuilder setCallback(
      Function2<? super TimeTrackingItemModel, ? super Boolean, Unit> callback);

  WorkersSelectionItemModelBuilder setEditable5(boolean isEditable);

  WorkersSelectionItemModelBuilder setCount(int count);
}
