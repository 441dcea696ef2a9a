/*
 * Field model holding an end Date, a two-argument click callback and an info icon flag on top of
 * DateValueItem. A caller chains withEndDate, withCallback and withId, then calls addTo. addTo
 * passes the model to the controller and records its state, which handlePreBind and handlePostBind
 * compare against later. Because of that, equals and hashCode cover the date, the callback's
 * presence and the icon flag.
 */
package app.forms;

import java.util.Date;

import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class JobInfoEndDateFieldModel
  extends DateValueItem
  implements com.airbnb.epoxy.GeneratedModel, JobInfoEndDateFieldModelBuilder
{
  /**
   * The date enters right after the superclass hash is multiplied by 28629151, and each later term
   * follows a multiply by 31. Example: superclass hash 0, no date, no callback and icon shown
   * gives ((0 + 0) * 31 + 0) * 31 + 1 = 1.
   */
  @Override
  public int hashCode()
  {
    // The callback only contributes whether it is set.
    return ((super.hashCode() * 28629151 + (getDate() != null ? getDate().hashCode() : 0)) * 31 + (onClicked != null ? 1 : 0)) * 31
      + (hasInfoIcon() ? 1 : 0);
  }
  
  public void handleVisibilityChanged(float paramFloat1, float paramFloat2, int paramInt1, int paramInt2, BindingHolder paramHolder)
  {
    super.onVisibilityChanged(paramFloat1, paramFloat2, paramInt1, paramInt2, paramHolder);
  }
  
  
  /**
   * Narrows the return type so id(long) chains with the other setters.
   */
  @Override
  public JobInfoEndDateFieldModel id(long paramLong)
  {
    super.id(paramLong);
    return this;
  }
  
  @Override
  public String toString()
  {
    // Prints the date under the name endDate and the info icon under hasInvalidValue, followed by
    // the superclass's own text.
    return "JobInfoEndDateFieldModel_{endDate=" + getDate() + ", hasInvalidValue=" + hasInfoIcon() + "}" + super.toString();
  }
  
  public void handleVisibilityStateChanged(int paramInt, BindingHolder paramHolder)
  {
    super.onVisibilityStateChanged(paramInt, paramHolder);
  }
  
  
  /**
   * Identity, type and superclass checks come first. The Date is then compared null-safe with
   * equals, so two distinct Date objects holding the same instant match. The callback and icon
   * flag are checked last.
   */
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
    if (getDate() != null ? !getDate().equals(localJobInfoEndDateFieldModel.getDate()) : localJobInfoEndDateFieldModel.getDate() != null) {
      return false;
    }
    if ((onClicked == null) != (localJobInfoEndDateFieldModel.onClicked == null)) {
      return false;
    }
    return hasInfoIcon() == localJobInfoEndDateFieldModel.hasInfoIcon();
  }
  
  public void handlePostBind(BindingHolder paramHolder, int paramInt)
  {
    // The holder is not used. Only the position reaches validateStateHasNotChangedSinceAdded(), along with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", paramInt);
  }
  
  /**
   * Casts the untyped holder; anything other than a BindingHolder throws ClassCastException.
   */
  @Override
  public void handlePostBind(Object paramObject, int paramInt)
  {
    handlePostBind((BindingHolder)paramObject, paramInt);
  }
  
  @Override
  public JobInfoEndDateFieldModel withId(CharSequence paramCharSequence)
  {
    // Unlike withEndDate and withCallback, this setter does not call onMutation() first.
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
  public JobInfoEndDateFieldModel withCallback(Function2 paramFunction2)
  {
    // onMutation() runs before the write, as in every state-changing setter here.
    onMutation();
    onClicked = paramFunction2;
    return this;
  }
  
  @Override
  public void unbind(BindingHolder paramHolder)
  {
    super.unbind(paramHolder);
  }
  
  
  /**
   * The date is stored through the superclass setter rather than a field here, so getDate()
   * returns what was passed.
   */
  @Override
  public JobInfoEndDateFieldModel withEndDate(Date paramDate)
  {
    onMutation();
    super.setDate(paramDate);
    return this;
  }
  
  /**
   * The holders are ignored; only the position and the message reach the check.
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
