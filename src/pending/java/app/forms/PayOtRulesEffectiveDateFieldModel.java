package app.forms;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

/**
 * Model for an effective-date field. Equality covers the date, the time zone, whether the callback
 * and listener are set, and hasInfoIcon().
 */
public class PayOtRulesEffectiveDateFieldModel
  extends DateItem
  implements com.airbnb.epoxy.G_2, DateFieldModelBuilder
{
  @Override
  public int hashCode()
  {
    // Any field added to equals must also be folded in here, or equal models could hash
    // differently. Example: with super.hashCode() 0, no date or zone, only onDateChanged set and
    // no icon, the result is ((1*31)+0)*31+0 = 961.
    int i = (super.hashCode() * 28629151 + (getDate() != null ? getDate().hashCode() : 0)) * 31;
    TimeZone localTimeZone = this.timeZone;
    // Callbacks only contribute whether they are set.
    return (((i + (localTimeZone != null ? localTimeZone.hashCode() : 0)) * 31 + (onDateChanged != null ? 1 : 0)) * 31
      + (getListener() != null ? 1 : 0)) * 31 + (hasInfoIcon() ? 1 : 0);
  }
  
  @Override
  public PayOtRulesEffectiveDateFieldModel date(Date paramDate)
  {
    // Setters that change compared state call e5() before writing. Keep that order when adding
    // one.
    e5();
    super.setDate(paramDate);
    return this;
  }
  
  @Override
  public PayOtRulesEffectiveDateFieldModel hint(CharSequence paramCharSequence)
  {
    // Unlike date, timeZone and onDateChanged, this setter does not call e5() first.
    super.X4(paramCharSequence);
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
  public PayOtRulesEffectiveDateFieldModel onDateChanged(Function2 paramFunction2)
  {
    e5();
    onDateChanged = paramFunction2;
    return this;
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
  public PayOtRulesEffectiveDateFieldModel timeZone(TimeZone paramTimeZone)
  {
    e5();
    timeZone = paramTimeZone;
    return this;
  }
  
  @Override
  public PayOtRulesEffectiveDateFieldModel W4(long paramLong)
  {
    super.W4(paramLong);
    return this;
  }
  
  @Override
  public String toString()
  {
    // The callback and the listener are left out of this text.
    return "PayOTRulesEffectiveDateFieldModel_{effectiveDate=" + getDate() + ", timeZone=" + timeZone + ", hasInvalidValue="
      + hasInfoIcon() + "}" + super.toString();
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
    if (!(paramObject instanceof PayOtRulesEffectiveDateFieldModel)) {
      return false;
    }
    if (!super.equals(paramObject)) {
      return false;
    }
    PayOtRulesEffectiveDateFieldModel localPayOtRulesEffectiveDateFieldModel = (PayOtRulesEffectiveDateFieldModel)paramObject;
    // A null date is equal only to another null date.
    if (getDate() != null ? !getDate().equals(localPayOtRulesEffectiveDateFieldModel.getDate()) : localPayOtRulesEffectiveDateFieldModel.getDate() != null) {
      return false;
    }
    TimeZone localTimeZone = this.timeZone;
    if (localTimeZone != null ? !localTimeZone.equals(localPayOtRulesEffectiveDateFieldModel.timeZone) : localPayOtRulesEffectiveDateFieldModel.timeZone != null) {
      return false;
    }
    // Callbacks are compared by presence only.
    if ((onDateChanged == null) != (localPayOtRulesEffectiveDateFieldModel.onDateChanged == null)) {
      return false;
    }
    if ((getListener() == null) != (localPayOtRulesEffectiveDateFieldModel.getListener() == null)) {
      return false;
    }
    return hasInfoIcon() == localPayOtRulesEffectiveDateFieldModel.hasInfoIcon();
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
  public void J4(com.airbnb.epoxy.p_2 paramController)
  {
    super.J4(paramController);
    // The controller goes to the superclass first, then to K4().
    K4(paramController);
  }
  
  public void handlePreBind(com.airbnb.epoxy.C_2 paramC, BindingHolder paramHolder, int paramInt)
  {
    // Neither paramC nor the holder is used here.
    n5("The model was changed between being added to the controller and being bound.", paramInt);
  }
  
  @Override
  public void A4(com.airbnb.epoxy.C_2 paramC, Object paramObject, int paramInt)
  {
    handlePreBind(paramC, (BindingHolder)paramObject, paramInt);
  }
}
