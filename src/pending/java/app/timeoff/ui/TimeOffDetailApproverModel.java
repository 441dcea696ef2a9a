/*
 * Epoxy detail-row model built on OvertimeRuleItem that holds an approver employee. setApprover
 * writes the employee to the superclass value after onMutation, while setKey and id only set the
 * Epoxy id. The Object-typed visibility and unbind overrides cast the holder to BindingHolder and
 * forward through handleVisibilityChange, handleIndexChange and the typed unbind to the
 * superclass. addTo records the hash with Epoxy's debug validation, and the pre- and post-bind
 * hooks throw if the value or the info-icon flag, both part of equals and hashCode, changed since
 * then.
 */
package app.timeoff.ui;

import app.access.EmployeeInfoLite;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import viewbinding.BindingHolder;

public class TimeOffDetailApproverModel extends OvertimeRuleItem
    implements GeneratedModel,
        TimeOffDetailApproverBuilder {

  public TimeOffDetailApproverModel() {
    super();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // Throws ClassCastException if the holder is not a BindingHolder.
    warnChangedBeforeBind(holder, (BindingHolder) object, position);
  }

  @Override
  public TimeOffDetailApproverModel setApprover(EmployeeInfoLite approver) {
    onMutation();
    // Stored in the superclass value and read back by getValue in equals, hashCode and toString.
    super.setValue(approver);
    return this;
  }

  public void warnChangedDuringBind(BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder holder, BindingHolder object,
      int position) {
    // Throws with this message when the current hash differs from the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TimeOffDetailApproverModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TimeOffDetailApproverModel setKey(CharSequence value) {
    // The key only sets the Epoxy id and does not call onMutation.
    super.id(value);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo to record the hash that the bind checks compare against.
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
    if (!(o instanceof TimeOffDetailApproverModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TimeOffDetailApproverModel that = (TimeOffDetailApproverModel) o;
    // The approver is compared by value, with null matching only null, followed by the info-icon
    // flag.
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
    // Casts the holder to BindingHolder, with a ClassCastException for any other type, then
    // forwards to the typed superclass method through handleVisibilityChange.
    handleVisibilityChange(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, (BindingHolder) object);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with a super hash of 1, no value and the info icon set, 28629151*1+0 = 28629151,
    // then 31*28629151+1 = 887503682.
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
    // Resolves to the BindingHolder overload below, which hands the holder to the superclass.
    unbind((BindingHolder) object);
  }

  @Override
  public String toString() {
    return "TimeOffsDetailApprover_{"
        + "approver=" + getValue()
        + ", hasInvalidValue=" + hasInfoIcon()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }
}
