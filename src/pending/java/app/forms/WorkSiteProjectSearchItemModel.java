package app.forms;

import app.model.WorkSiteProject;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

/**
 * List item for a work-site project. Equality covers the project, the selection, customer-name
 * visibility and whether a click callback is set.
 */
public class WorkSiteProjectSearchItemModel
  extends WorkSiteProjectItem
  implements com.airbnb.epoxy.G_2, WorkSiteProjectSearchItemModelBuilder
{
  @Override
  public int hashCode()
  {
    // Example: with super.hashCode() 0, no project, a null selection, the name hidden and a
    // callback set, the result is 1.
    int i = super.hashCode() * 28629151;
    WorkSiteProject localWorkSiteProject = this.workSiteProject;
    // The callback only contributes whether it is set.
    return (((i + (localWorkSiteProject != null ? localWorkSiteProject.hashCode() : 0)) * 31 + (getSelected() != null ? getSelected().hashCode() : 0)) * 31
      + (isCustomerNameVisible() ? 1 : 0)) * 31 + (onClicked != null ? 1 : 0);
  }
  
  @Override
  public Boolean getSelected()
  {
    // Selection is a nullable Boolean. Equals and hashCode treat null as its own value, apart from
    // false.
    return super.getSelected();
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
  public WorkSiteProjectSearchItemModel withCallback(Function1 paramFunction1)
  {
    // Setters that change compared state call e5() before writing. withId and withTags do not.
    e5();
    onClicked = paramFunction1;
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
  public WorkSiteProjectSearchItemModel withShowCustomerName(boolean paramBoolean)
  {
    e5();
    super.setCustomerNameVisible(paramBoolean);
    return this;
  }
  
  @Override
  public WorkSiteProjectSearchItemModel withWorkSiteProject(WorkSiteProject paramWorkSiteProject)
  {
    e5();
    workSiteProject = paramWorkSiteProject;
    return this;
  }
  
  @Override
  public WorkSiteProjectSearchItemModel W4(long paramLong)
  {
    super.W4(paramLong);
    return this;
  }
  
  @Override
  public String toString()
  {
    // The callback is left out of this text.
    return "WorkSiteProjectSearchItemModel_{workSiteProject=" + workSiteProject + ", isSelected=" + getSelected() + ", showCustomerName=" + isCustomerNameVisible() + "}" + super.toString();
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
    // A null selection is equal only to null, so withSelected(null) and withSelected(false) give
    // unequal models.
    if (getSelected() != null ? !getSelected().equals(localWorkSiteProjectSearchItemModel.getSelected()) : localWorkSiteProjectSearchItemModel.getSelected() != null) {
      return false;
    }
    if (isCustomerNameVisible() != localWorkSiteProjectSearchItemModel.isCustomerNameVisible()) {
      return false;
    }
    // The callback is compared by presence only.
    return (onClicked == null) == (localWorkSiteProjectSearchItemModel.onClicked == null);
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
  
  @Override
  public WorkSiteProjectSearchItemModel withTags(CharSequence paramCharSequence, CharSequence... paramVarArgs)
  {
    // The first tag is passed apart from the rest, because the signature requires it.
    super.Y4(paramCharSequence, paramVarArgs);
    return this;
  }
  
  @Override
  public WorkSiteProjectSearchItemModel withId(CharSequence paramCharSequence)
  {
    super.X4(paramCharSequence);
    return this;
  }
  
  @Override
  public WorkSiteProjectSearchItemModel withSelected(Boolean paramBoolean)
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
}
