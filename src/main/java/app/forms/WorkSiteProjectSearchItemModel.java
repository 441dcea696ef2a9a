/*
 * List item model for a WorkSiteProject search result, holding the project, a nullable Boolean
 * selection, a customer-name visibility flag and a one-argument click callback on top of
 * WorkSiteProjectItem. Setters chain. withId and withTags only set the id. addTo records the
 * model's state, and handlePreBind and handlePostBind check it has not changed since. equals and
 * hashCode cover all four values, with the callback counted only by presence.
 */
package app.forms;

import app.model.WorkSiteProject;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class WorkSiteProjectSearchItemModel
  extends WorkSiteProjectItem
  implements com.airbnb.epoxy.GeneratedModel, WorkSiteProjectSearchItemModelBuilder
{
  /**
   * Terms are added in this order: project, selection, visibility, callback, with a multiply by 31
   * between each. Example: superclass hash 0, no project, selection null, name shown and no
   * callback gives ((0 * 31 + 0) * 31 + 1) * 31 + 0 = 31.
   */
  @Override
  public int hashCode()
  {
    int i = super.hashCode() * 28629151;
    WorkSiteProject localWorkSiteProject = this.workSiteProject;
    // The callback only contributes whether it is set.
    return (((i + (localWorkSiteProject != null ? localWorkSiteProject.hashCode() : 0)) * 31 + (getSelected() != null ? getSelected().hashCode() : 0)) * 31
      + (isCustomerNameVisible() ? 1 : 0)) * 31 + (onClicked != null ? 1 : 0);
  }
  
  /**
   * Returns a Boolean that may be null, which is why equals, hashCode and toString test it for
   * null before using it.
   */
  @Override
  public Boolean getSelected()
  {
    return super.getSelected();
  }
  
  @Override
  public void unbind(BindingHolder paramHolder)
  {
    super.unbind(paramHolder);
  }
  
  
  @Override
  public WorkSiteProjectSearchItemModel withCallback(Function1 paramFunction1)
  {
    // Setters that change compared state call onMutation() before writing. withId and withTags do not.
    onMutation();
    onClicked = paramFunction1;
    return this;
  }
  
  public void handleVisibilityChanged(float paramFloat1, float paramFloat2, int paramInt1, int paramInt2, BindingHolder paramHolder)
  {
    super.onVisibilityChanged(paramFloat1, paramFloat2, paramInt1, paramInt2, paramHolder);
  }
  
  
  @Override
  public WorkSiteProjectSearchItemModel withShowCustomerName(boolean paramBoolean)
  {
    onMutation();
    super.setCustomerNameVisible(paramBoolean);
    return this;
  }
  
  /**
   * Writes the inherited workSiteProject field directly instead of going through a superclass
   * setter.
   */
  @Override
  public WorkSiteProjectSearchItemModel withWorkSiteProject(WorkSiteProject paramWorkSiteProject)
  {
    onMutation();
    workSiteProject = paramWorkSiteProject;
    return this;
  }
  
  @Override
  public WorkSiteProjectSearchItemModel id(long paramLong)
  {
    super.id(paramLong);
    return this;
  }
  
  @Override
  public String toString()
  {
    // A null selection prints as null, not false.
    return "WorkSiteProjectSearchItemModel_{workSiteProject=" + workSiteProject + ", isSelected=" + getSelected() + ", showCustomerName=" + isCustomerNameVisible() + "}" + super.toString();
  }
  
  public void handleVisibilityStateChanged(int paramInt, BindingHolder paramHolder)
  {
    super.onVisibilityStateChanged(paramInt, paramHolder);
  }
  
  
  /**
   * The project and selection are compared null-safe with equals, so two models both holding a
   * null selection match. A null selection and false do not match.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof WorkSiteProjectSearchItemModel)) {
      return false;
    }
    if (!super.equals(paramObject)) {
      return false;
    }
    WorkSiteProjectSearchItemModel localWorkSiteProjectSearchItemModel = (WorkSiteProjectSearchItemModel)paramObject;
    WorkSiteProject localWorkSiteProject = this.workSiteProject;
    if (localWorkSiteProject != null ? !localWorkSiteProject.equals(localWorkSiteProjectSearchItemModel.workSiteProject) : localWorkSiteProjectSearchItemModel.workSiteProject != null) {
      return false;
    }
    if (getSelected() != null ? !getSelected().equals(localWorkSiteProjectSearchItemModel.getSelected()) : localWorkSiteProjectSearchItemModel.getSelected() != null) {
      return false;
    }
    if (isCustomerNameVisible() != localWorkSiteProjectSearchItemModel.isCustomerNameVisible()) {
      return false;
    }
    return (onClicked == null) == (localWorkSiteProjectSearchItemModel.onClicked == null);
  }
  
  public void handlePostBind(BindingHolder paramHolder, int paramInt)
  {
    // The holder is not used. Only the position reaches validateStateHasNotChangedSinceAdded(), along with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", paramInt);
  }
  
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
   * Passes the first value and the rest, as given, to the superclass's two-part id(CharSequence,
   * CharSequence...).
   */
  @Override
  public WorkSiteProjectSearchItemModel withTags(CharSequence paramCharSequence, CharSequence... paramVarArgs)
  {
    super.id(paramCharSequence, paramVarArgs);
    return this;
  }
  
  @Override
  public WorkSiteProjectSearchItemModel withId(CharSequence paramCharSequence)
  {
    super.id(paramCharSequence);
    return this;
  }
  
  /**
   * Accepts null as well as true and false, and the selection keeps all three states.
   */
  @Override
  public WorkSiteProjectSearchItemModel withSelected(Boolean paramBoolean)
  {
    onMutation();
    super.setSelected(paramBoolean);
    return this;
  }
  
  /**
   * The holders are ignored; only the position reaches the check.
   */
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder paramC, BindingHolder paramHolder, int paramInt)
  {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", paramInt);
  }
  
  /**
   * Casts the untyped holder; a holder of another type throws ClassCastException.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder paramC, Object paramObject, int paramInt)
  {
    handlePreBind(paramC, (BindingHolder)paramObject, paramInt);
  }
}
