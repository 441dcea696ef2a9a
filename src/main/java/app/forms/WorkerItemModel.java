/*
 * Selectable list item model for an EmployeeInfo worker with a one-argument click callback, built
 * on WorkerChoiceItem. Setters chain, and withNumbers sets the id from numbers. addTo hands the
 * model to the controller and records its state for the pre- and post-bind checks. equals and
 * hashCode cover the worker, the primitive selection flag and whether a callback is set, on top of
 * the superclass.
 */
package app.forms;

import app.access.EmployeeInfo;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class WorkerItemModel
  extends WorkerChoiceItem
  implements com.airbnb.epoxy.GeneratedModel, WorkerItemModelBuilder
{
  /**
   * The worker's hash is added to the superclass hash times 28629151, then the selection and the
   * callback presence follow, each after a multiply by 31. Example: superclass hash 0, no worker,
   * selected and callback set gives (0 * 31 + 1) * 31 + 1 = 32.
   */
  @Override
  public int hashCode()
  {
    int i = super.hashCode() * 28629151;
    EmployeeInfo localWorker = this.worker;
    // The callback only contributes whether it is set.
    return ((i + (localWorker != null ? localWorker.hashCode() : 0)) * 31 + (isSelected() ? 1 : 0)) * 31 + (onClicked != null ? 1 : 0);
  }
  
  /**
   * Delegates to the superclass. The value is a primitive boolean, so unlike a Boolean selection
   * it cannot be null.
   */
  @Override
  public boolean isSelected()
  {
    return super.isSelected();
  }
  
  public void handleVisibilityChanged(float paramFloat1, float paramFloat2, int paramInt1, int paramInt2, BindingHolder paramHolder)
  {
    super.onVisibilityChanged(paramFloat1, paramFloat2, paramInt1, paramInt2, paramHolder);
  }
  
  
  @Override
  public WorkerItemModel id(long paramLong)
  {
    super.id(paramLong);
    return this;
  }
  
  @Override
  public WorkerItemModel withNumbers(Number... paramVarArgs)
  {
    // Does not call onMutation(). The numbers reach id() as given, even when there are none.
    super.id(paramVarArgs);
    return this;
  }
  
  @Override
  public String toString()
  {
    // Prints the worker field and selection, then the superclass's text.
    return "WorkerItemModel_{worker=" + worker + ", isSelected=" + isSelected() + "}" + super.toString();
  }
  
  public void handleVisibilityStateChanged(int paramInt, BindingHolder paramHolder)
  {
    super.onVisibilityStateChanged(paramInt, paramHolder);
  }
  
  
  /**
   * Identity, type and superclass checks come first. The worker is then compared null-safe,
   * followed by the selection and the callback's presence.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof WorkerItemModel)) {
      return false;
    }
    if (!super.equals(paramObject)) {
      return false;
    }
    WorkerItemModel localWorkerItemModel = (WorkerItemModel)paramObject;
    EmployeeInfo localWorker = this.worker;
    if (localWorker != null ? !localWorker.equals(localWorkerItemModel.worker) : localWorkerItemModel.worker != null) {
      return false;
    }
    if (isSelected() != localWorkerItemModel.isSelected()) {
      return false;
    }
    return (this.onClicked == null) == (localWorkerItemModel.onClicked == null);
  }
  
  /**
   * The holder is not read; the position and the bind message go to the check.
   */
  public void handlePostBind(BindingHolder paramHolder, int paramInt)
  {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", paramInt);
  }
  
  /**
   * Casts the untyped holder; another holder type throws ClassCastException.
   */
  @Override
  public void handlePostBind(Object paramObject, int paramInt)
  {
    handlePostBind((BindingHolder)paramObject, paramInt);
  }
  
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController paramController)
  {
    super.addTo(paramController);
    // The controller goes to the superclass first, then to addWithDebugValidation().
    addWithDebugValidation(paramController);
  }
  
  @Override
  public WorkerItemModel withWorker(EmployeeInfo paramEmployeeInfo)
  {
    // onMutation() runs before the write, as in every state-changing setter here.
    onMutation();
    worker = paramEmployeeInfo;
    return this;
  }
  
  @Override
  public void unbind(BindingHolder paramHolder)
  {
    super.unbind(paramHolder);
  }
  
  
  /**
   * The flag goes through the superclass setter, so isSelected() reflects it.
   */
  @Override
  public WorkerItemModel withSelected(boolean paramBoolean)
  {
    onMutation();
    super.setSelected(paramBoolean);
    return this;
  }
  
  /**
   * Ignores both holders and passes only the position to the check.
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
  public WorkerItemModel withCallback(Function1 paramFunction1)
  {
    onMutation();
    onClicked = paramFunction1;
    return this;
  }
}
