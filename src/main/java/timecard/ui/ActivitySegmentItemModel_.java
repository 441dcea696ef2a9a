/*
 * Epoxy model for an activity-segment row that adds chainable setters, bind-time change checks and
 * value-based equality to ActivitySegmentItemModel. Each state setter calls onMutation() before
 * writing its field, and addTo registers the model with a controller and then arms debug
 * validation. Around binding, handlePreBind and handlePostBind re-check through
 * validateStateHasNotChangedSinceAdded that the model's hash has not moved since it was added, so
 * hashCode must cover the same state as equals. Segment, time zone and the selected flag are
 * compared by value, but the two callbacks only by whether they are null.
 */
package timecard.ui;

import java.util.TimeZone;

import kotlin.jvm.functions.Function1;

import app.timecard9.Activity2;
import viewbinding.BindingHolder;

public class ActivitySegmentItemModel_ extends ActivitySegmentItemModel implements com.airbnb.epoxy.GeneratedModel, ActivitySegmentModelBuilder {
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
    // obj must be a BindingHolder or the cast throws. This check runs before binding, so a setter
    // called after addTo is reported here with the "between being added" message.
    throwChangedBeforeBind(viewHolder, (BindingHolder) obj, i);
  }

  @Override
  public ActivitySegmentItemModel_ setActivitySegment(Activity2 activitySegment) {
    onMutation();
    this.activitySegment = activitySegment;
    return this;
  }

  @Override
  public void handlePostBind(Object obj, int i) {
    // Runs after the bind, so a state change made inside the bind itself is caught with its own
    // message.
    throwChangedDuringBind((BindingHolder) obj, i);
  }

  public void throwChangedDuringBind(BindingHolder bindingHolder, int i) {
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  public void throwChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, BindingHolder bindingHolder, int i) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public ActivitySegmentItemModel_ id(long j) {
    super.id(j);
    return this;
  }

  @Override
  public ActivitySegmentItemModel_ setNumbers(Number... numberArr) {
    // The array is handed to Z4 with no onMutation() call first, unlike the field setters.
    super.id(numberArr);
    return this;
  }

  @Override
  public ActivitySegmentItemModel_ setSelected(boolean z) {
    onMutation();
    // The selected flag goes through setSelectedState after onMutation().
    super.setSelectedState(z);
    return this;
  }

  @Override
  public boolean isSelected() {
    return super.isSelected();
  }

  @Override
  public ActivitySegmentItemModel_ setOnSelect(Function1 function1) {
    onMutation();
    this.onClicked = function1;
    return this;
  }

  @Override
  public ActivitySegmentItemModel_ setOnClear(Function1 function1) {
    onMutation();
    this.onInfoClicked = function1;
    return this;
  }

  public void bindWithBounds(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
    // Visibility events are forwarded unchanged to the inherited handlers; no model state is
    // written.
    super.onVisibilityChanged(f, f2, i, i2, bindingHolder);
  }

  public void bindAtPosition(int i, BindingHolder bindingHolder) {
    super.onVisibilityStateChanged(i, bindingHolder);
  }

  @Override
  public void unbind(BindingHolder bindingHolder) {
    super.unbind((BindingHolder) bindingHolder);
  }

  @Override
  public ActivitySegmentItemModel_ setTimeZone(TimeZone timeZone) {
    onMutation();
    this.timeZone = timeZone;
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // The model is added through super.addTo first, and only then does addWithDebugValidation
    // record it, giving the later mutation and bind checks their baseline.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ActivitySegmentItemModel_)) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    ActivitySegmentItemModel_ other = (ActivitySegmentItemModel_) obj;
    Activity2 segment = this.activitySegment;
    // Null-safe comparison: two null segments match, while a null and a non-null segment do not.
    if (segment == null ? other.activitySegment != null : !segment.equals(other.activitySegment)) {
      return false;
    }
    TimeZone timeZone2 = this.timeZone;
    if (timeZone2 == null ? other.timeZone != null : !timeZone2.equals(other.timeZone)) {
      return false;
    }
    if (isSelected() != other.isSelected()) {
      return false;
    }
    // Callbacks count only by presence, so swapping one non-null lambda for another leaves the
    // models equal and a fresh lambda on each build does not mark the row as changed.
    if ((this.onClicked == null) != (other.onClicked == null)) {
      return false;
    }
    if ((this.onInfoClicked == null) != (other.onInfoClicked == null)) {
      return false;
    }
    return true;
  }


  @Override
  public int hashCode() {
    int i;
    int i2;
    int i3;
    // Fields are folded in the same order equals checks them, multiplying by 31 between steps;
    // 28629151 equals 31^5. Example: with super hash 0 and every field null or false except
    // onClicked, the result is (0 + 1) * 31 + 0 = 31; with only onInfoClicked set it is 1.
    int hashCode = super.hashCode() * 28629151;
    Activity2 segment = this.activitySegment;
    int i4 = 0;
    if (segment != null) {
      i = segment.hashCode();
    } else {
      i = 0;
    }
    int i5 = (hashCode + i) * 31;
    TimeZone timeZone2 = this.timeZone;
    if (timeZone2 != null) {
      i2 = timeZone2.hashCode();
    } else {
      i2 = 0;
    }
    int i6 = (i5 + i2) * 31;
    // The selected flag adds 1 or 0, matching the plain boolean comparison in equals.
    if (isSelected()) {
      i3 = 1;
    } else {
      i3 = 0;
    }
    int i7 = (i6 + i3) * 31;
    if (this.onClicked != null) {
      i4 = 1;
    }
    int i8 = (i7 + i4) * 31;
    return i8 + (this.onInfoClicked != null ? 1 : 0);
  }



  @Override
  public String toString() {
    // Callbacks are left out of the text, and super.toString() is appended after the closing
    // brace.
    return "ActivitySegmentItemModel_{activitySegment=" + this.activitySegment + ", timeZone=" + this.timeZone + ", isSelected=" + isSelected() + "}" + super.toString();
  }
}
