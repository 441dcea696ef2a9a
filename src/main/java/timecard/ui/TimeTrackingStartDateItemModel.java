/*
 * Epoxy model built on TimeTrackingDateBaseModel that holds a Date, a TimeZone, editable and
 * selected flags and a raw Function2 callback. The state setters call onMutation before writing
 * and return this for chaining through TimeTrackingDateModelBuilder. addTo records the add-time
 * hash, and handlePreBind and handlePostBind compare against it. equals and hashCode also read
 * hasInvalidValue and hasAutomation, which have no setter here and come from the parent's getters.
 */
package timecard.ui;

import java.util.Date;
import java.util.TimeZone;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class TimeTrackingStartDateItemModel extends TimeTrackingDateBaseModel implements GeneratedModel<BindingHolder>, TimeTrackingDateModelBuilder {
  /** Labelled with start_time, as the add screen's start row (app.timecard.create.DateModelBase). */
  public TimeTrackingStartDateItemModel() {
    super(2131953784);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, BindingHolder object, int position) {
    onChangedBeforeBind(epoxyHolder, object, position);
  }


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation runs after super.addTo to store the controller and the hashCode that
    // the bind checks use as their baseline.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(BindingHolder object, int position) {
    onChangedDuringBind(object, position);
  }

  @Override
  public TimeTrackingStartDateItemModel setDate(Date date) {
    onMutation();
    // The date is stored through the parent's updateDate and read back with getDate in equals,
    // hashCode and toString.
    super.updateDate(date);
    return this;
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
  public TimeTrackingStartDateItemModel setEditable(boolean isEditable) {
    onMutation();
    super.markEditable(isEditable);
    return this;
  }

  @Override
  public TimeTrackingStartDateItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TimeTrackingStartDateItemModel setTitle(CharSequence title) {
    super.id(title);
    return this;
  }

  @Override
  public TimeTrackingStartDateItemModel setSelected(boolean isSelected) {
    onMutation();
    super.markSelected(isSelected);
    return this;
  }

  @Override
  public TimeTrackingStartDateItemModel setCallback(Function2 callback) {
    onMutation();
    super.callback = callback;
    return this;
  }

  public void setBounds(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void setPosition(int position, BindingHolder holder) {
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public TimeTrackingStartDateItemModel setTimeZone(TimeZone timeZone) {
    onMutation();
    super.timeZone = timeZone;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof TimeTrackingStartDateItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TimeTrackingStartDateItemModel that = (TimeTrackingStartDateItemModel) o;
    // The date and time zone are compared null-safely, the callback by nullness only, and the
    // flags directly.
    if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) {
      return false;
    }
    if ((callback == null) != (that.callback == null)) {
      return false;
    }
    if (getHasInvalidValue() != that.getHasInvalidValue()) {
      return false;
    }
    if (getHasAutomation() != that.getHasAutomation()) {
      return false;
    }
    if (isEditable() != that.isEditable()) {
      return false;
    }
    if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) {
      return false;
    }
    return true;
  }


  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
    // Example with a parent hash of 0, no date, a callback set, both parent flags false, editable
    // true and no time zone: the result goes 0, 1, 31, 961, 29792, then 923552.
    result += (getDate() != null ? getDate().hashCode() : 0);
    result = 31 * result + (callback != null ? 1 : 0);
    result = 31 * result + (getHasInvalidValue() ? 1 : 0);
    result = 31 * result + (getHasAutomation() ? 1 : 0);
    result = 31 * result + (isEditable() ? 1 : 0);
    result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
    return result;
  }



  @Override
  public String toString() {
    // Prints the values that equals compares, except the callback.
    return "TimeTrackingStartDateItemModel_{"
        + "date=" + getDate()
        + ", hasInvalidValue=" + getHasInvalidValue()
        + ", hasAutomation=" + getHasAutomation()
        + ", isEditable=" + isEditable()
        + ", timeZone=" + timeZone
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
