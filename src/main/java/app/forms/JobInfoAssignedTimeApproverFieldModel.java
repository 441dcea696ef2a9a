/*
 * Field model that shows an EmployeeInfo worker as an approver, adding a two-argument click
 * callback and an info icon flag on top of WorkerFieldItem. A caller chains withApprover,
 * withCallback and withId, then calls addTo. addTo hands the model to the controller and records
 * its state for debug validation. handlePreBind and handlePostBind later check the model against
 * that recorded state, so equals and hashCode must cover the same fields the binding depends on.
 */
package app.forms;

import app.access.EmployeeInfo;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class JobInfoAssignedTimeApproverFieldModel
  extends WorkerFieldItem
  implements com.airbnb.epoxy.GeneratedModel, JobInfoAssignedTimeApproverFieldModelBuilder
{
  /**
   * The superclass hash is multiplied by 28629151 and the worker hash is added. The result is
   * multiplied by 31 before each of the next two terms, and int overflow wraps silently. Example:
   * superclass hash 0, no worker, callback set and icon shown gives ((0 + 0) * 31 + 1) * 31 + 1 =
   * 32.
   */
  @Override
  public int hashCode()
  {
    // The callback only contributes whether it is set.
    return ((super.hashCode() * 28629151 + (getWorker() != null ? getWorker().hashCode() : 0)) * 31 + (onClicked != null ? 1 : 0)) * 31
      + (hasInfoIcon() ? 1 : 0);
  }
  
  /**
   * Passes all five arguments unchanged to the superclass's onVisibilityChanged.
   */
  public void handleVisibilityChanged(float paramFloat1, float paramFloat2, int paramInt1, int paramInt2, BindingHolder paramHolder)
  {
    super.onVisibilityChanged(paramFloat1, paramFloat2, paramInt1, paramInt2, paramHolder);
  }
  
  
  @Override
  public JobInfoAssignedTimeApproverFieldModel withApprover(EmployeeInfo paramEmployeeInfo)
  {
    // onMutation() runs before the worker is written, as in every state-changing setter here.
    onMutation();
    super.setWorker(paramEmployeeInfo);
    return this;
  }
  
  /**
   * Overridden only to narrow the return type, so id(long) can be chained with the other setters.
   */
  @Override
  public JobInfoAssignedTimeApproverFieldModel id(long paramLong)
  {
    super.id(paramLong);
    return this;
  }
  
  @Override
  public String toString()
  {
    // The label hasInvalidValue prints hasInfoIcon(), and the superclass text is appended after
    // the closing brace.
    return "JobInfoAssignedTimeApproverFieldModel_{approver=" + getWorker() + ", hasInvalidValue=" + hasInfoIcon() + "}"
      + super.toString();
  }
  
  public void handleVisibilityStateChanged(int paramInt, BindingHolder paramHolder)
  {
    super.onVisibilityStateChanged(paramInt, paramHolder);
  }
  
  
  /**
   * Checks run in order: identity, exact type family, superclass equality, a null-safe worker
   * comparison, callback presence, then the info icon. Two models with different click handlers
   * still compare equal, which keeps equals consistent with hashCode.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof JobInfoAssignedTimeApproverFieldModel)) {
      return false;
    }
    if (!super.equals(paramObject)) {
      return false;
    }
    JobInfoAssignedTimeApproverFieldModel localJobInfoAssignedTimeApproverFieldModel = (JobInfoAssignedTimeApproverFieldModel)paramObject;
    if (getWorker() != null ? !getWorker().equals(localJobInfoAssignedTimeApproverFieldModel.getWorker()) : localJobInfoAssignedTimeApproverFieldModel.getWorker() != null) {
      return false;
    }
    if ((onClicked == null) != (localJobInfoAssignedTimeApproverFieldModel.onClicked == null)) {
      return false;
    }
    return hasInfoIcon() == localJobInfoAssignedTimeApproverFieldModel.hasInfoIcon();
  }
  
  public void handlePostBind(BindingHolder paramHolder, int paramInt)
  {
    // The holder is not used. Only the position reaches validateStateHasNotChangedSinceAdded(), along with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", paramInt);
  }
  
  /**
   * Untyped bridge: a holder that is not a BindingHolder throws ClassCastException at this cast.
   */
  @Override
  public void handlePostBind(Object paramObject, int paramInt)
  {
    handlePostBind((BindingHolder)paramObject, paramInt);
  }
  
  @Override
  public JobInfoAssignedTimeApproverFieldModel withId(CharSequence paramCharSequence)
  {
    // Unlike withApprover and withCallback, this setter does not call onMutation() first.
    super.id(paramCharSequence);
    return this;
  }
  
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController paramController)
  {
    super.addTo(paramController);
    // The controller goes to the superclass first, then to addWithDebugValidation().
    addWithDebugValidation(paramController);
  }
  
  @Override
  public JobInfoAssignedTimeApproverFieldModel withCallback(Function2 paramFunction2)
  {
    onMutation();
    onClicked = paramFunction2;
    return this;
  }
  
  /**
   * Neither the view holder nor the binding holder is read. Only the position reaches the check,
   * together with a message naming the add-to-bind window.
   */
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder paramC, BindingHolder paramHolder, int paramInt)
  {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", paramInt);
  }
  
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder paramC, Object paramObject, int paramInt)
  {
    handlePreBind(paramC, (BindingHolder)paramObject, paramInt);
  }
  
  @Override
  public void unbind(BindingHolder paramHolder)
  {
    super.unbind(paramHolder);
  }
  
}
