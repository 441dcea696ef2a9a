/*
 * Turns TimeOffItemModel into an Epoxy row for one LeaveRequest, with chaining setters, change
 * checks and value-based equality. Setters call onMutation before they write timeOff or onClicked.
 * addTo then records the model with Epoxy's debug validation, and the pre- and post-bind hooks
 * compare the current hash against that record. Epoxy's change check and its diffing both go
 * through equals and hashCode, so a field left out of those two methods is invisible to both.
 */
package app.timeoff.ui;

import app.schedule2.LeaveRequest;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class TimeOffItemModel2 extends TimeOffItemModel
    implements GeneratedModel,
        TimeOffItemBuilder {

  public TimeOffItemModel2() {
    super();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // The cast throws ClassCastException if Epoxy hands over a holder that is not a BindingHolder.
    warnChangedBeforeBind(holder, (BindingHolder) object, position);
  }

  public void warnChangedDuringBind(BindingHolder holder, int position) {
    // validateStateHasNotChangedSinceAdded throws with this message when the current hashCode no
    // longer matches the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder holder, BindingHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TimeOffItemModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TimeOffItemModel2 setValues(Number... values) {
    // Epoxy's id(Number...) combines every given number into one id; like setKey elsewhere, this
    // setter skips onMutation.
    super.id(values);
    return this;
  }

  @Override
  public TimeOffItemModel2 setValidator(Function1 validator) {
    // onMutation runs before the write so that Epoxy's debug validation can report a change made
    // after the model joined a controller.
    onMutation();
    this.onClicked = validator;
    return this;
  }

  public void handleVisibilityChange(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, BindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  public void handleIndexChange(int newIndex, BindingHolder object) {
    super.onVisibilityStateChanged(newIndex, object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo and records the hash that the pre- and post-bind checks compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(Object object, final int position) {
    warnChangedDuringBind((BindingHolder) object, position);
  }

  @Override
  public TimeOffItemModel2 setTimeOff(LeaveRequest timeOff) {
    onMutation();
    this.timeOff = timeOff;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TimeOffItemModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TimeOffItemModel2 that = (TimeOffItemModel2) o;
    // timeOff is compared by value, and null matches only null.
    if (timeOff != null ? !timeOff.equals(that.timeOff) : that.timeOff != null) {
      return false;
    }
    // Only whether a callback is set counts, so swapping one non-null onClicked for another leaves
    // two models equal and Epoxy sees no change.
    if ((onClicked == null) != (that.onClicked == null)) {
      return false;
    }
    return true;
  }


  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with a super hash of 0, no timeOff and onClicked set, the steps give 28629151*0+0 =
    // 0, then 31*0+1 = 1.
    result = 28629151 * result + (timeOff != null ? timeOff.hashCode() : 0);
    result = 31 * result + (onClicked != null ? 1 : 0);
    return result;
  }



  @Override
  public String toString() {
    // Only timeOff is listed here; the superclass text is appended after the closing brace.
    return "TimeOffsItemModel_{"
        + "timeOff=" + timeOff
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }
}
