/*
 * Epoxy detail-row model built on PayRateItem that holds an approving employee. setApprovedBy
 * stores the employee in the superclass value after onMutation, while setKey and id only set the
 * Epoxy id. The Object-typed onVisibilityChanged, onVisibilityStateChanged and unbind overrides
 * cast the holder to BindingHolder. They then route through handleVisibilityChange,
 * handleIndexChange and the typed unbind to the superclass. addTo and the bind hooks make Epoxy
 * check that the value and the info-icon flag, the inputs to equals and hashCode, do not change
 * after the model is added.
 */
package app.timeoff.ui;

import app.access.EmployeeInfoLite;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import viewbinding.BindingHolder;

public class TimeOffDetailApprovedByModel extends PayRateItem
    implements GeneratedModel,
        TimeOffDetailApprovedByBuilder {

  public TimeOffDetailApprovedByModel() {
    super();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // The cast fails with ClassCastException if the holder is not a BindingHolder.
    warnChangedBeforeBind(holder, (BindingHolder) object, position);
  }

  @Override
  public TimeOffDetailApprovedByModel setApprovedBy(EmployeeInfoLite approvedBy) {
    onMutation();
    // The employee goes into the superclass value, which equals, hashCode and toString read back
    // through getValue.
    super.setValue(approvedBy);
    return this;
  }

  public void warnChangedDuringBind(BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder holder, BindingHolder object,
      int position) {
    // Throws with this message when the hash has moved away from the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TimeOffDetailApprovedByModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TimeOffDetailApprovedByModel setKey(CharSequence value) {
    // The key becomes the Epoxy id; no onMutation call precedes it.
    super.id(value);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash the pre- and post-bind checks compare against, so it has to run after
    // super.addTo.
    addWithDebugValidation(controller);
  }

  public void handleVisibilityChange(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, BindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void handlePostBind(Object object, final int position) {
    warnChangedDuringBind((BindingHolder) object, position);
  }

  public void handleIndexChange(int newIndex, BindingHolder object) {
    super.onVisibilityStateChanged(newIndex, object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TimeOffDetailApprovedByModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TimeOffDetailApprovedByModel that = (TimeOffDetailApprovedByModel) o;
    // The value is compared by value, with null matching only null.
    if (getValue() != null ? !getValue().equals(that.getValue()) : that.getValue() != null) {
      return false;
    }
    if (hasInfoIcon() != that.hasInfoIcon()) {
      return false;
    }
    return true;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight,
      int totalViewWidth, Object object) {
    // The cast throws ClassCastException for any other holder type; the super call inside
    // handleVisibilityChange is non-virtual, so it does not loop back here.
    handleVisibilityChange(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, (BindingHolder) object);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with a super hash of 3, no value and no info icon, 28629151*3 = 85887453, then
    // 31*85887453 = 2662511043, which wraps to -1632456253 as an int.
    result = 28629151 * result + (getValue() != null ? getValue().hashCode() : 0);
    result = 31 * result + (hasInfoIcon() ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int newIndex, Object object) {
    handleIndexChange(newIndex, (BindingHolder) object);
  }

  @Override
  public void unbind(Object object) {
    // Resolves to the BindingHolder overload below, which passes the holder to the superclass.
    unbind((BindingHolder) object);
  }

  @Override
  public String toString() {
    return "TimeOffsDetailApprovedBy_{"
        + "approvedBy=" + getValue()
        + ", hasInvalidValue=" + hasInfoIcon()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }
}
