/*
 * Epoxy model for an approver row on ProjectItemModel: the approver is stored through setProject
 * and read back with getProject, so equals, hashCode and toString treat it as the project value.
 * setApprover and setCallback call onMutation() first, and setTitle hands its text to the
 * inherited id(CharSequence). addTo registers the model and arms debug validation, letting
 * handlePreBind and handlePostBind spot state changes through the hash. Equality covers the
 * approver by value, the callback by presence, and the inherited invalid-value, automation and
 * editable flags.
 */
package timecard.ui;

import kotlin.jvm.functions.Function2;

import app.access.EmployeeInfo;
import viewbinding.BindingHolder;

public class TimeTrackingApproverItemModel extends ProjectItemModel implements com.airbnb.epoxy.GeneratedModel, ApproverModelBuilder {
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
    // obj must be a BindingHolder or the cast throws.
    throwChangedBeforeBind(viewHolder, (BindingHolder) obj, i);
  }

  @Override
  public TimeTrackingApproverItemModel setApprover(EmployeeInfo employeeInfo) {
    // onMutation() comes before the approver is written.
    onMutation();
    // The approver goes into the inherited project slot, and getProject() returns it later.
    super.setProject(employeeInfo);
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
  public TimeTrackingApproverItemModel id(long j) {
    super.id(j);
    return this;
  }

  @Override
  public TimeTrackingApproverItemModel setTitle(CharSequence charSequence) {
    // The title goes straight to X4 without an onMutation() call first.
    super.id(charSequence);
    return this;
  }


  @Override
  public TimeTrackingApproverItemModel setCallback(Function2 function2) {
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
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // The model is added first, and only then recorded for debug validation, so later hash checks
    // compare against the state at that point.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof TimeTrackingApproverItemModel)) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    TimeTrackingApproverItemModel timeTrackingApproverItemModel = (TimeTrackingApproverItemModel) obj;
    // Null-safe comparison: two null approvers match, while a null and a non-null approver do not.
    if (getProject() == null ? timeTrackingApproverItemModel.getProject() != null : !getProject().equals(timeTrackingApproverItemModel.getProject())) {
      return false;
    }
    // The callback counts only by presence, so a new non-null Function2 leaves the models equal;
    // the three flags are compared directly.
    if ((this.callback == null) != (timeTrackingApproverItemModel.callback == null) || getHasInvalidValue() != timeTrackingApproverItemModel.getHasInvalidValue() || getHasAutomation() != timeTrackingApproverItemModel.getHasAutomation() || isEditable() != timeTrackingApproverItemModel.isEditable()) {
      return false;
    }
    return true;
  }


  @Override
  public int hashCode() {
    int i;
    int i2;
    // Example: with super hash 0, a null approver and only isEditable true, the result is 1; with
    // only hasAutomation it is 31, and with only hasInvalidValue it is 961.
    int hashCode = super.hashCode() * 28629151;
    Object project = getProject();
    int i3 = 0;
    if (project != null) {
      i = project.hashCode();
    } else {
      i = 0;
    }
    int i4 = (((hashCode + i) * 31) + (this.callback != null ? 1 : 0)) * 31;
    if (getHasInvalidValue()) {
      i2 = 1;
    } else {
      i2 = 0;
    }
    int i5 = (i4 + i2) * 31;
    if (getHasAutomation()) {
      i3 = 1;
    }
    int i6 = (i5 + i3) * 31;
    return i6 + (isEditable() ? 1 : 0);
  }



  @Override
  public String toString() {
    // The value from getProject() is printed under the approver label, and the callback is
    // omitted.
    return "TimeTrackingApproverItemModel_{approver=" + getProject() + ", hasInvalidValue=" + getHasInvalidValue() + ", hasAutomation=" + getHasAutomation() + ", isEditable=" + isEditable() + "}" + super.toString();
  }
}
