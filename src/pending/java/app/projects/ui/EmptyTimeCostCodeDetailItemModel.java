/*
 * Epoxy model for an empty-state row on BaseEmptyTimeCostCodeDetailItemModel; its only state of
 * its own is the zero-argument add callback. setOnClickListener calls onMutation before storing
 * it. addTo registers the model for debug validation, and the bind hooks compare its state with
 * what was recorded when it was added. The Object-typed visibility and unbind overrides cast the
 * holder to BindingHolder and hand off to the typed methods. equals and hashCode add only whether
 * the callback is set to what the superclass compares.
 */
package app.projects.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;
import viewbinding.BindingHolder;

public class EmptyTimeCostCodeDetailItemModel
    extends BaseEmptyTimeCostCodeDetailItemModel
    implements GeneratedModel,
               app.projects.ui.ProjectListItemModelBuilder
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
    // Follows super.addTo so the model is in the controller before its state is recorded.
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
    // The cast throws ClassCastException for any holder that is not a BindingHolder.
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
    // The cast makes Java choose the BindingHolder overload, so this method does not call itself.
    unbind((BindingHolder) object);
  }


  @Override
  public EmptyTimeCostCodeDetailItemModel id(long id) {
    super.id(id);
    return this;
  }


  @Override
  public EmptyTimeCostCodeDetailItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }


  @Override
  public EmptyTimeCostCodeDetailItemModel setOnClickListener(Function0 onAddClicked) {
    onMutation();
    // Only whether this is null matters to equals and hashCode.
    this.onAddClicked = onAddClicked;
    return this;
  }


  @Override
  public String toString() {
    return "ProjectTimeCostCodeDetailEmptyItemModel_{}" + super.toString();
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof EmptyTimeCostCodeDetailItemModel)) {
      return false;
    }

    if (!super.equals(o)) {
      return false;
    }

    EmptyTimeCostCodeDetailItemModel that = (EmptyTimeCostCodeDetailItemModel) o;

    if ((this.onAddClicked == null) != (that.onAddClicked == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Adds 1 when the callback is set and 0 otherwise; for example, a super hash of 1 gives
    // 28629152 or 28629151.
    result = 28629151 * result + (onAddClicked != null ? 1 : 0);
    return result;
  }
}
