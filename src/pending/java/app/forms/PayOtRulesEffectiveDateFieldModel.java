/*
 * Date field model for an effective date, holding a Date, a TimeZone, a two-argument onDateChanged
 * callback and an inherited listener and info icon. It is built on DateItem. Setters chain and
 * addTo registers the model so the pre- and post-bind checks can compare its state against what
 * was recorded. equals and hashCode cover the date, the time zone, the presence of each callback
 * and the icon flag.
 */
package app.forms;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class PayOtRulesEffectiveDateFieldModel
  extends DateItem
  implements com.airbnb.epoxy.GeneratedModel, DateFieldModelBuilder
{
  /**
   * The date is folded in and multiplied by 31 before the time zone is added. The two callbacks
   * then follow in a fixed order, so they yield different hashes. Example: with everything else 0
   * or absent, only onDateChanged set gives ((0 + 1) * 31 + 0) * 31 = 961, while only the listener
   * set gives (1 * 31) = 31.
   */
  @Override
  public int hashCode()
  {
    int i = (super.hashCode() * 28629151 + (getDate() != null ? getDate().hashCode() : 0)) * 31;
    TimeZone localTimeZone = this.timeZone;
    // Callbacks only contribute whether they are set.
    return (((i + (localTimeZone != null ? localTimeZone.hashCode() : 0)) * 31 + (onDateChanged != null ? 1 : 0)) * 31
      + (getListener() != null ? 1 : 0)) * 31 + (hasInfoIcon() ? 1 : 0);
  }
  
  @Override
  public PayOtRulesEffectiveDateFieldModel date(Date paramDate)
  {
    // Setters that change compared state call onMutation() before writing. Keep that order when adding
    // one.
    onMutation();
    super.setDate(paramDate);
    return this;
  }
  
  /**
   * The text passed here becomes the model's id through id(CharSequence).
   */
  @Override
  public PayOtRulesEffectiveDateFieldModel hint(CharSequence paramCharSequence)
  {
    // Unlike date, timeZone and onDateChanged, this setter does not call onMutation() first.
    super.id(paramCharSequence);
    return this;
  }
  
  @Override
  public void unbind(BindingHolder paramHolder)
  {
    super.unbind(paramHolder);
  }
  
  
  @Override
  public PayOtRulesEffectiveDateFieldModel onDateChanged(Function2 paramFunction2)
  {
    onMutation();
    onDateChanged = paramFunction2;
    return this;
  }
  
  public void handleVisibilityChanged(float paramFloat1, float paramFloat2, int paramInt1, int paramInt2, BindingHolder paramHolder)
  {
    super.onVisibilityChanged(paramFloat1, paramFloat2, paramInt1, paramInt2, paramHolder);
  }
  
  
  /**
   * Writes the time zone field directly, and both equals and hashCode read it from that field.
   */
  @Override
  public PayOtRulesEffectiveDateFieldModel timeZone(TimeZone paramTimeZone)
  {
    onMutation();
    timeZone = paramTimeZone;
    return this;
  }
  
  /**
   * Narrows the return type so id(long) chains with the other setters.
   */
  @Override
  public PayOtRulesEffectiveDateFieldModel id(long paramLong)
  {
    super.id(paramLong);
    return this;
  }
  
  @Override
  public String toString()
  {
    // The label effectiveDate prints getDate() and hasInvalidValue prints hasInfoIcon(), followed
    // by the superclass's text.
    return "PayOTRulesEffectiveDateFieldModel_{effectiveDate=" + getDate() + ", timeZone=" + timeZone + ", hasInvalidValue="
      + hasInfoIcon() + "}" + super.toString();
  }
  
  public void handleVisibilityStateChanged(int paramInt, BindingHolder paramHolder)
  {
    super.onVisibilityStateChanged(paramInt, paramHolder);
  }
  
  
  /**
   * The date and the time zone are each compared null-safe with equals, so a null zone matches
   * only another null zone. The two callback presence checks and the icon flag follow.
   */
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
    // The holder is not used. Only the position reaches validateStateHasNotChangedSinceAdded(), along with this message.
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
  
  /**
   * Neither holder is read; only the position reaches the check, with the add-to-bind message.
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
}
