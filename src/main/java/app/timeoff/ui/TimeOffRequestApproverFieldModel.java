/*
 * Feeds an employee picker row into Epoxy. Setters for the approver, the required flag and the
 * change callback each call onMutation before they write. addTo registers the model with Epoxy's
 * debug validation, and the bind hooks then check that the hash has not moved since. equals and
 * hashCode cover the employee, whether onChange is set, the subtitle and the info-icon flag, and
 * these are what Epoxy compares when diffing rows.
 */
package app.timeoff.ui;

import app.access.EmployeeInfoLite;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

/**
 * Epoxy field row for choosing an approver. The employee goes through the superclass setEmployee,
 * and required through setHighlightedState.
 */
public class TimeOffRequestApproverFieldModel extends EmployeeValueFieldItem
    implements GeneratedModel,
        TimeOffRequestApproverFieldBuilder {

  public TimeOffRequestApproverFieldModel() {
    super();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // The cast throws ClassCastException for a holder that is not a BindingHolder.
    warnChangedBeforeBind(holder, (BindingHolder) object, position);
  }

  @Override
  public TimeOffRequestApproverFieldModel setApprover(EmployeeInfoLite approver) {
    onMutation();
    // The employee is held by the superclass, and equals, hashCode and toString read it back
    // through getEmployee.
    super.setEmployee(approver);
    return this;
  }

  public void warnChangedDuringBind(BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder holder, BindingHolder object,
      int position) {
    // Throws with this message if the hash differs from the one recorded by addWithDebugValidation
    // in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo; it records the hash that the later bind checks use.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(Object object, final int position) {
    warnChangedDuringBind((BindingHolder) object, position);
  }

  @Override
  public TimeOffRequestApproverFieldModel setRequired(boolean required) {
    onMutation();
    super.setHighlightedState(required);
    return this;
  }

  @Override
  public TimeOffRequestApproverFieldModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TimeOffRequestApproverFieldModel setKey(CharSequence value) {
    // The CharSequence is turned into the Epoxy id; unlike the state setters, this does not call
    // onMutation.
    super.id(value);
    return this;
  }

  @Override
  public TimeOffRequestApproverFieldModel setBlock(Function2 block) {
    onMutation();
    // Only whether onChange is null reaches equals and hashCode, so a new lambda on an otherwise
    // equal model does not count as a change.
    this.onChange = block;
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
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TimeOffRequestApproverFieldModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TimeOffRequestApproverFieldModel that = (TimeOffRequestApproverFieldModel) o;
    // The employee is compared by value, with null matching only null.
    if (getEmployee() != null ? !getEmployee().equals(that.getEmployee()) : that.getEmployee() != null) {
      return false;
    }
    if ((onChange == null) != (that.onChange == null)) {
      return false;
    }
    // The subtitle and the info-icon flag are compared too, although no setter in this class
    // writes them; both are read from the superclass.
    if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
      return false;
    }
    if (hasInfoIcon() != that.hasInfoIcon()) {
      return false;
    }
    return true;
  }


  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with a super hash of 0, no employee, onChange set, no subtitle and no info icon,
    // the steps give 0, then 31*0+1 = 1, then 31*1+0 = 31, then 31*31+0 = 961.
    result = 28629151 * result + (getEmployee() != null ? getEmployee().hashCode() : 0);
    result = 31 * result + (onChange != null ? 1 : 0);
    result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
    result = 31 * result + (hasInfoIcon() ? 1 : 0);
    return result;
  }



  @Override
  public String toString() {
    // Reports getEmployee as approver, getSubtitle as label and the info-icon flag, then appends
    // the superclass text.
    return "TimeOffRequestApproverFieldModel_{"
        + "approver=" + getEmployee()
        + ", label=" + getSubtitle()
        + ", hasInvalidValue=" + hasInfoIcon()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }
}
