/*
 * Field model for a Remuneration.ExemptionStatus option, holding the option, a two-argument
 * callback, an inherited listener, a boolean flag and an info icon on top of OptionLabelItem.
 * Setters chain, and the status and flag go through superclass setters. addTo records the model's
 * state, and handlePreBind and handlePostBind check against it. equals and hashCode use the
 * option, the presence of the callback and listener, and the icon flag.
 */
package app.forms;

import app.model.Remuneration;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class PayOtRulesExemptionStatusFieldModel
  extends OptionLabelItem
  implements com.airbnb.epoxy.GeneratedModel, PayOtRulesExemptionStatusFieldModelBuilder
{
  /**
   * The option's hash is added to the superclass hash times 28629151, then the callback, listener
   * and icon are folded in, each after a multiply by 31. Example: with everything else 0 or
   * absent, only the callback set gives ((0 + 1) * 31 + 0) * 31 + 0 = 961.
   */
  @Override
  public int hashCode()
  {
    // Callbacks only contribute whether they are set.
    return (((super.hashCode() * 28629151 + (getOption() != null ? getOption().hashCode() : 0)) * 31 + (callback != null ? 1 : 0)) * 31
      + (getListener() != null ? 1 : 0)) * 31 + (hasInfoIcon() ? 1 : 0);
  }
  
  @Override
  public PayOtRulesExemptionStatusFieldModel withCallback(Function2 paramFunction2)
  {
    // onMutation() runs before the write, as in every state-changing setter here.
    onMutation();
    callback = paramFunction2;
    return this;
  }
  
  public void handleVisibilityChanged(float paramFloat1, float paramFloat2, int paramInt1, int paramInt2, BindingHolder paramHolder)
  {
    super.onVisibilityChanged(paramFloat1, paramFloat2, paramInt1, paramInt2, paramHolder);
  }
  
  
  @Override
  public PayOtRulesExemptionStatusFieldModel withId(CharSequence paramCharSequence)
  {
    // Unlike the other setters, this one does not call onMutation() first.
    super.id(paramCharSequence);
    return this;
  }
  
  /**
   * Narrows the return type so id(long) chains with the other setters.
   */
  @Override
  public PayOtRulesExemptionStatusFieldModel id(long paramLong)
  {
    super.id(paramLong);
    return this;
  }
  
  @Override
  public String toString()
  {
    // Prints the option as exemptionStatus and the info icon as hasInvalidValue, then the
    // superclass's text.
    return "PayOTRulesExemptionStatusFieldModel_{exemptionStatus=" + getOption() + ", hasInvalidValue=" + hasInfoIcon() + "}"
      + super.toString();
  }
  
  public void handleVisibilityStateChanged(int paramInt, BindingHolder paramHolder)
  {
    super.onVisibilityStateChanged(paramInt, paramHolder);
  }
  
  
  /**
   * Identity, type and superclass checks come first. The option is then compared null-safe with
   * equals, followed by the two callback presence checks and the icon flag.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof PayOtRulesExemptionStatusFieldModel)) {
      return false;
    }
    if (!super.equals(paramObject)) {
      return false;
    }
    PayOtRulesExemptionStatusFieldModel localPayOtRulesExemptionStatusFieldModel = (PayOtRulesExemptionStatusFieldModel)paramObject;
    if (getOption() != null ? !getOption().equals(localPayOtRulesExemptionStatusFieldModel.getOption()) : localPayOtRulesExemptionStatusFieldModel.getOption() != null) {
      return false;
    }
    // Callbacks are compared by presence only.
    if ((callback == null) != (localPayOtRulesExemptionStatusFieldModel.callback == null)) {
      return false;
    }
    if ((getListener() == null) != (localPayOtRulesExemptionStatusFieldModel.getListener() == null)) {
      return false;
    }
    return hasInfoIcon() == localPayOtRulesExemptionStatusFieldModel.hasInfoIcon();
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
   * The status is stored through setOption, so getOption() returns it for equals, hashCode and
   * toString.
   */
  @Override
  public PayOtRulesExemptionStatusFieldModel withExemptionStatus(Remuneration.ExemptionStatus paramExemptionStatus)
  {
    onMutation();
    super.setOption(paramExemptionStatus);
    return this;
  }
  
  @Override
  public void unbind(BindingHolder paramHolder)
  {
    super.unbind(paramHolder);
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
  
  /**
   * Stores the flag through the superclass's setFlag.
   */
  @Override
  public PayOtRulesExemptionStatusFieldModel withFlag(boolean paramBoolean)
  {
    onMutation();
    super.setFlag(paramBoolean);
    return this;
  }
}
