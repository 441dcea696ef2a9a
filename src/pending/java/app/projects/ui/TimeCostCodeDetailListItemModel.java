/*
 * Epoxy model for one cost-code duration row on ProjectTimeDetailItemModel. setCostCodeDuration
 * calls onMutation before storing the value. addTo registers the model for debug validation, and
 * the bind hooks compare its state with what was recorded when it was added. The Object-typed
 * visibility and unbind overrides cast to BindingHolder and delegate. equals and hashCode add the
 * duration, compared by its own methods, to what the superclass checks.
 */
package app.projects.ui;

import app.activity.ProjectTime.CostCodeDuration;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import viewbinding.BindingHolder;

public class TimeCostCodeDetailListItemModel
    extends ProjectTimeDetailItemModel
    implements GeneratedModel,
               CostCodeDurationBuilder
{

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, final Object dataBindingHolder, final int position) {
    // A holder that is not a BindingHolder throws ClassCastException here, before any check runs.
    errorChangedBeforeBind(epoxyHolder, (BindingHolder) dataBindingHolder, position);
  }


  public void errorChangedBeforeBind(final com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, final BindingHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position);
  }


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Follows super.addTo so the model is already in the controller when its state is recorded.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(final Object object, final int position) {
    errorChangedDuringBind((BindingHolder) object, position);
  }


  public void errorChangedDuringBind(final BindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }


  public void bindWithPosition(int position, BindingHolder object) {
    // Calls super so control does not loop back into the override below.
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, Object object) {
    // Casting fails with ClassCastException for any other holder type.
    bindWithPosition(position, (BindingHolder) object);
  }

  public void bindWithDimensions(float visibleWidth, float visibleHeight, int absoluteX, int absoluteY, BindingHolder object) {
    super.onVisibilityChanged(visibleWidth, visibleHeight, absoluteX, absoluteY, object);
  }

  @Override
  public void onVisibilityChanged(float visibleWidth, float visibleHeight, int absoluteX, int absoluteY, Object object) {
    bindWithDimensions(visibleWidth, visibleHeight, absoluteX, absoluteY, (BindingHolder) object);
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }

  @Override
  public void unbind(Object object) {
    // The cast picks the BindingHolder overload, so this method does not call itself.
    unbind((BindingHolder) object);
  }


  @Override
  public TimeCostCodeDetailListItemModel setCostCodeDuration(CostCodeDuration costCodeDuration) {
    onMutation();
    // Stored by reference; equals and hashCode defer to the duration's own methods, and null
    // matches only null.
    this.costCodeDuration = costCodeDuration;
    return this;
  }


  @Override
  public TimeCostCodeDetailListItemModel id(long id) {
    super.id(id);
    return this;
  }


  @Override
  public TimeCostCodeDetailListItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }


  @Override
  public String toString() {
    return "ProjectTimeCostCodeDetailListItemModel_{costCodeDuration=" + costCodeDuration + "}" + super.toString();
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof TimeCostCodeDetailListItemModel)) {
      return false;
    }

    if (!super.equals(o)) {
      return false;
    }

    TimeCostCodeDetailListItemModel that = (TimeCostCodeDetailListItemModel) o;

    if (this.costCodeDuration != null ? !this.costCodeDuration.equals(that.costCodeDuration) : that.costCodeDuration != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A null duration contributes 0, leaving the result at 28629151 times the super hash.
    result = 28629151 * result + (costCodeDuration != null ? costCodeDuration.hashCode() : 0);
    return result;
  }
}
