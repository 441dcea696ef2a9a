/*
 * Epoxy model for an end-date row on TimeTrackingDateBaseModel, which declares no constructor, so
 * the base no-argument constructor supplies both resource ids. setDate stores the date through
 * updateDate, and setEditable and setSelected go to markEditable and markSelected; these and the
 * callback and time-zone setters call onMutation() first, while setTitle hands its text to
 * id(CharSequence). addTo registers the model and arms debug validation so handlePreBind and
 * handlePostBind can detect changes through the hash. Equality covers date and time zone by value,
 * the callback by presence, and the invalid-value, automation and editable flags.
 */
package timecard.ui;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;

import viewbinding.BindingHolder;

public class TimeTrackingEndDateItemModel extends TimeTrackingDateBaseModel implements com.airbnb.epoxy.GeneratedModel, EndDateModelBuilder {
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
    // obj must be a BindingHolder or the cast throws.
    throwChangedBeforeBind(viewHolder, (BindingHolder) obj, i);
  }

  @Override
  public TimeTrackingEndDateItemModel setDate(Date date) {
    onMutation();
    // The date is kept in the base class, and getDate() reads that same field back for equals,
    // hashCode and toString.
    super.updateDate(date);
    return this;
  }

  @Override
  public void handlePostBind(Object obj, int i) {
    throwChangedDuringBind((BindingHolder) obj, i);
  }

  public void throwChangedDuringBind(BindingHolder bindingHolder, int i) {
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  public void throwChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, BindingHolder bindingHolder, int i) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public TimeTrackingEndDateItemModel setEditable(boolean z) {
    onMutation();
    // The editable and selected flags go through markEditable and markSelected, each after onMutation().
    super.markEditable(z);
    return this;
  }

  @Override
  public TimeTrackingEndDateItemModel id(long j) {
    super.id(j);
    return this;
  }

  @Override
  public TimeTrackingEndDateItemModel setTitle(CharSequence charSequence) {
    // The title goes straight to X4 without an onMutation() call first.
    super.id(charSequence);
    return this;
  }


  @Override
  public TimeTrackingEndDateItemModel setSelected(boolean z) {
    onMutation();
    // The selected flag is passed to markSelected as given, whereas the allocations row inverts
    // its enabled flag before calling markSelected.
    super.markSelected(z);
    return this;
  }

  @Override
  public TimeTrackingEndDateItemModel setCallback(Function2 function2) {
    onMutation();
    this.callback = function2;
    return this;
  }

  public void bindWithBounds(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
    super.onVisibilityChanged(f, f2, i, i2, bindingHolder);
  }

  public void bindAtPosition(int i, BindingHolder bindingHolder) {
    // Visibility events are forwarded unchanged to the inherited handlers.
    super.onVisibilityStateChanged(i, bindingHolder);
  }

  @Override
  public void unbind(BindingHolder bindingHolder) {
    super.unbind((BindingHolder) bindingHolder);
  }

  @Override
  public TimeTrackingEndDateItemModel setTimeZone(TimeZone timeZone) {
    onMutation();
    this.timeZone = timeZone;
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // The model is added first, and only then recorded for debug validation, giving the bind
    // checks their baseline.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof TimeTrackingEndDateItemModel)) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    TimeTrackingEndDateItemModel timeTrackingEndDateItemModel = (TimeTrackingEndDateItemModel) obj;
    // Null-safe comparison: two null dates match, and two non-null dates are compared with
    // Date.equals.
    if (getDate() == null ? timeTrackingEndDateItemModel.getDate() != null : !getDate().equals(timeTrackingEndDateItemModel.getDate())) {
      return false;
    }
    // The callback counts only by presence; the three flags are compared directly.
    if ((this.callback == null) != (timeTrackingEndDateItemModel.callback == null) || getHasInvalidValue() != timeTrackingEndDateItemModel.getHasInvalidValue() || getHasAutomation() != timeTrackingEndDateItemModel.getHasAutomation() || isEditable() != timeTrackingEndDateItemModel.isEditable()) {
      return false;
    }
    TimeZone timeZone2 = this.timeZone;
    TimeZone timeZone3 = timeTrackingEndDateItemModel.timeZone;
    // The time zone is compared last, null-safely.
    if (timeZone2 == null ? timeZone3 != null : !timeZone2.equals(timeZone3)) {
      return false;
    }
    return true;
  }


  @Override
  public int hashCode() {
    int i;
    int i2;
    // Example: with super hash 0, a null date and time zone and only isEditable true, the result
    // is 31; with only hasAutomation true it is 961.
    int hashCode = (((((((super.hashCode() * 28629151) + (getDate() != null ? getDate().hashCode() : 0)) * 31) + (this.callback != null ? 1 : 0)) * 31) + (getHasInvalidValue() ? 1 : 0)) * 31) + (getHasAutomation() ? 1 : 0);
    if (isEditable()) {
      i = 1;
    } else {
      i = 0;
    }
    int i5 = ((hashCode * 31) + i) * 31;
    TimeZone timeZone2 = this.timeZone;
    if (timeZone2 != null) {
      i2 = timeZone2.hashCode();
    } else {
      i2 = 0;
    }
    return i5 + i2;
  }



  @Override
  public String toString() {
    // The callback is left out of the text.
    return "TimeTrackingEndDateItemModel_{date=" + getDate() + ", hasInvalidValue=" + getHasInvalidValue() + ", hasAutomation=" + getHasAutomation() + ", isEditable=" + isEditable() + ", timeZone=" + this.timeZone + "}" + super.toString();
  }
}
