package app.forms;

import app.access.EmployeeInfo;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

/**
 * Selectable worker row. Equality covers the worker, the selected flag, and whether a click
 * callback is set.
 */
public class WorkerItemModel
  extends WorkerChoiceItem
  implements com.airbnb.epoxy.G_2, WorkerItemModelBuilder
{
  /**
   * Example: with super.hashCode() 0, no worker, selected true and a callback set, the result is
   * (1*31)+1 = 32.
   */
  @Override
  public int hashCode()
  {
    int i = super.hashCode() * 28629151;
    EmployeeInfo localWorker = this.worker;
    // The callback only contributes whether it is set.
    return ((i + (localWorker != null ? localWorker.hashCode() : 0)) * 31 + (isSelected() ? 1 : 0)) * 31 + (onClicked != null ? 1 : 0);
  }
  
  @Override
  public boolean isSelected()
  {
    return super.isSelected();
  }
  
  public void handleVisibilityChanged(float paramFloat1, float paramFloat2, int paramInt1, int paramInt2, BindingHolder paramHolder)
  {
    super.v5(paramFloat1, paramFloat2, paramInt1, paramInt2, paramHolder);
  }
  
  @Override
  public void h5(float paramFloat1, float paramFloat2, int paramInt1, int paramInt2, Object paramObject)
  {
    handleVisibilityChanged(paramFloat1, paramFloat2, paramInt1, paramInt2, (BindingHolder)paramObject);
  }
  
  @Override
  public WorkerItemModel W4(long paramLong)
  {
    super.W4(paramLong);
    return this;
  }
  
  @Override
  public WorkerItemModel withNumbers(Number... paramVarArgs)
  {
    // Does not call e5(). The numbers reach Z4() as given, even when there are none.
    super.Z4(paramVarArgs);
    return this;
  }
  
  @Override
  public String toString()
  {
    // The callback is left out of this text.
    return "WorkerItemModel_{worker=" + worker + ", isSelected=" + isSelected() + "}" + super.toString();
  }
  
  public void handleVisibilityStateChanged(int paramInt, BindingHolder paramHolder)
  {
    super.w5(paramInt, paramHolder);
  }
  
  @Override
  public void i5(int paramInt, Object paramObject)
  {
    handleVisibilityStateChanged(paramInt, (BindingHolder)paramObject);
  }
  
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
    // A null worker is equal only to another null worker.
    if (localWorker != null ? !localWorker.equals(localWorkerItemModel.worker) : localWorkerItemModel.worker != null) {
      return false;
    }
    if (isSelected() != localWorkerItemModel.isSelected()) {
      return false;
    }
    // The callback is compared by presence only.
    return (this.onClicked == null) == (localWorkerItemModel.onClicked == null);
  }
  
  public void handlePostBind(BindingHolder paramHolder, int paramInt)
  {
    n5("The model was changed during the bind call.", paramInt);
  }
  
  @Override
  public void K0(Object paramObject, int paramInt)
  {
    handlePostBind((BindingHolder)paramObject, paramInt);
  }
  
  @Override
  public void J4(com.airbnb.epoxy.p_2 paramController)
  {
    super.J4(paramController);
    // The controller goes to the superclass first, then to K4().
    K4(paramController);
  }
  
  @Override
  public WorkerItemModel withWorker(EmployeeInfo paramEmployeeInfo)
  {
    // e5() runs before the write, as in every state-changing setter here.
    e5();
    worker = paramEmployeeInfo;
    return this;
  }
  
  @Override
  public void z5(BindingHolder paramHolder)
  {
    super.z5(paramHolder);
  }
  
  @Override
  public void m5(Object paramObject)
  {
    // The cast is unchecked, so any argument that is not a BindingHolder throws
    // ClassCastException.
    z5((BindingHolder)paramObject);
  }
  
  @Override
  public WorkerItemModel withSelected(boolean paramBoolean)
  {
    e5();
    super.setSelected(paramBoolean);
    return this;
  }
  
  public void handlePreBind(com.airbnb.epoxy.C_2 paramC, BindingHolder paramHolder, int paramInt)
  {
    n5("The model was changed between being added to the controller and being bound.", paramInt);
  }
  
  @Override
  public void A4(com.airbnb.epoxy.C_2 paramC, Object paramObject, int paramInt)
  {
    handlePreBind(paramC, (BindingHolder)paramObject, paramInt);
  }
  
  @Override
  public WorkerItemModel withCallback(Function1 paramFunction1)
  {
    e5();
    onClicked = paramFunction1;
    return this;
  }
}
