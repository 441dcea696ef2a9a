package app.forms;

import java.util.Date;

import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

/**
 * End-date model. Equality covers the date, whether a callback is set, and hasInfoIcon().
 */
public class JobInfoEndDateFieldModel
  extends DateValueItem
  implements com.airbnb.epoxy.G_2, JobInfoEndDateFieldModelBuilder
{
  /**
   * Example: with super.hashCode() 0, no date, no callback and hasInfoIcon() true, the result is
   * 1.
   */
  @Override
  public int hashCode()
  {
    // The callback only contributes whether it is set.
    return ((super.hashCode() * 28629151 + (getDate() != null ? getDate().hashCode() : 0)) * 31 + (callback != null ? 1 : 0)) * 31
      + (hasInfoIcon() ? 1 : 0);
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
  public JobInfoEndDateFieldModel W4(long paramLong)
  {
    super.W4(paramLong);
    return this;
  }
  
  @Override
  public String toString()
  {
    return "JobInfoEndDateFieldModel_{endDate=" + getDate() + ", hasInvalidValue=" + hasInfoIcon() + "}" + super.toString();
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
    if (!(paramObject instanceof JobInfoEndDateFieldModel)) {
      return false;
    }
    if (!super.equals(paramObject)) {
      return false;
    }
    JobInfoEndDateFieldModel localJobInfoEndDateFieldModel = (JobInfoEndDateFieldModel)paramObject;
    // A null date is equal only to another null date.
    if (getDate() != null ? !getDate().equals(localJobInfoEndDateFieldModel.getDate()) : localJobInfoEndDateFieldModel.getDate() != null) {
      return false;
    }
    // The callback is compared by presence only.
    if ((callback == null) != (localJobInfoEndDateFieldModel.callback == null)) {
      return false;
    }
    return hasInfoIcon() == localJobInfoEndDateFieldModel.hasInfoIcon();
  }
  
  public void handlePostBind(BindingHolder paramHolder, int paramInt)
  {
    // The holder is not used. Only the position reaches n5(), along with this message.
    n5("The model was changed during the bind call.", paramInt);
  }
  
  @Override
  public void K0(Object paramObject, int paramInt)
  {
    handlePostBind((BindingHolder)paramObject, paramInt);
  }
  
  @Override
  public JobInfoEndDateFieldModel withId(CharSequence paramCharSequence)
  {
    // Unlike withEndDate and withCallback, this setter does not call e5() first.
    super.X4(paramCharSequence);
    return this;
  }
  
  @Override
  public void J4(com.airbnb.epoxy.p_2 paramController)
  {
    super.J4(paramController);
    // The controller goes to the superclass first, then to K4().
    K4(paramController);
  }
  
  @Override
  public JobInfoEndDateFieldModel withCallback(Function2 paramFunction2)
  {
    // e5() runs before the write, as in every state-changing setter here.
    e5();
    callback = paramFunction2;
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
  public JobInfoEndDateFieldModel withEndDate(Date paramDate)
  {
    e5();
    super.setDate(paramDate);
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
}
