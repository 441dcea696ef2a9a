/*
 * Epoxy model that adds a TimeCardBreak, a TimeZone, two boolean flags and a two-argument action
 * callback to BreakItemModel. Each state setter calls onMutation before writing and returns this
 * for chaining through TimeCardBreakDateTimesItemModelBuilder, while setValues and id set only the
 * Epoxy id. addTo records the add-time hash, which handlePreBind and handlePostBind check again.
 * For that reason equals and hashCode list every value the setters write.
 */
package timecard.ui;

import java.util.TimeZone;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.timecard9.TimeCardBreak;
import viewbinding.BindingHolder;

public class TimeCardBreakDateTimesItemModel extends BreakItemModel implements GeneratedModel<BindingHolder>, TimeCardBreakDateTimesItemModelBuilder {
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, BindingHolder object, int position) {
    onChangedBeforeBind(epoxyHolder, object, position);
  }

  /** Checks that the model was not changed during the bind call. */
  public void onChangedDuringBind(BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /** Checks that the model was not changed between being added to the controller and being bound. */
  public void onChangedBeforeBind(EpoxyViewHolder epoxyHolder, BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After super.addTo, addWithDebugValidation stores the controller and the hashCode that the
    // bind checks later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public TimeCardBreakDateTimesItemModel setEditable(boolean isEditable) {
    onMutation();
    super.setAutomationInfoVisible(isEditable);
    return this;
  }

  @Override
  public void handlePostBind(BindingHolder object, int position) {
    onChangedDuringBind(object, position);
  }

  @Override
  public TimeCardBreakDateTimesItemModel setHasAutomation(boolean hasAutomation) {
    onMutation();
    super.setEndDateEnabled(hasAutomation);
    return this;
  }

  @Override
  public TimeCardBreakDateTimesItemModel setValues(Number... values) {
    // The numbers are combined into the Epoxy id by the parent's id(Number...); there is no
    // onMutation call here.
    super.id(values);
    return this;
  }

  @Override
  public TimeCardBreakDateTimesItemModel setTimeCardBreak(TimeCardBreak timeCardBreak) {
    onMutation();
    super.timeCardBreak = timeCardBreak;
    return this;
  }

  @Override
  public TimeCardBreakDateTimesItemModel setTimeZone(TimeZone timeZone) {
    onMutation();
    super.timeZone = timeZone;
    return this;
  }

  public void setBounds(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public TimeCardBreakDateTimesItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TimeCardBreakDateTimesItemModel setCallback(
      Function2<? super TimeCardBreak, ? super BreakItemModel.BreakAction, Unit> onAction) {
    onMutation();
    // The callback is called with the break and a BreakItemModel.BreakAction value; only whether
    // it is set affects equality.
    super.callback = onAction;
    return this;
  }

  public void setPosition(int position, BindingHolder holder) {
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof TimeCardBreakDateTimesItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TimeCardBreakDateTimesItemModel that = (TimeCardBreakDateTimesItemModel) o;
    // Objects are compared null-safely. The two booleans read back through isEndDateEnabled and
    // isAutomationInfoVisible are the ones that setHasAutomation and setEditable write.
    if (timeCardBreak != null ? !timeCardBreak.equals(that.timeCardBreak) : that.timeCardBreak != null) {
      return false;
    }
    if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) {
      return false;
    }
    if (isEndDateEnabled() != that.isEndDateEnabled()) {
      return false;
    }
    if (isAutomationInfoVisible() != that.isAutomationInfoVisible()) {
      return false;
    }
    // A replaced but still non-null callback leaves the model equal, so a new lambda alone does
    // not mark the row changed.
    if ((callback == null) != (that.callback == null)) {
      return false;
    }
    return true;
  }


  @Override
  public int hashCode() {
    // Fields are folded in the same order that equals checks them. With a parent hash of 0, no
    // break or zone, the end date enabled, automation info hidden and a callback set, the result
    // goes 0, 0, 1, 31, then 962.
    int result = super.hashCode() * 28629151;
    result += (timeCardBreak != null ? timeCardBreak.hashCode() : 0);
    result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
    result = 31 * result + (isEndDateEnabled() ? 1 : 0);
    result = 31 * result + (isAutomationInfoVisible() ? 1 : 0);
    result = 31 * result + (callback != null ? 1 : 0);
    return result;
  }



  @Override
  public String toString() {
    return "TimeCardBreakDateTimesItemModel_{"
        + "timeCardBreak=" + timeCardBreak
        + ", timeZone=" + timeZone
        + ", hasInvalidValue=" + isEndDateEnabled()
        + ", hasAutomation=" + isAutomationInfoVisible()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
