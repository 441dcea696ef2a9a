/*
 * Epoxy model for a quantity row that adds change checks and chainable setters on top of
 * QuantityRowModel. setCount and setOnBindListener call onMutation before writing. addTo registers
 * the model for debug validation, and the bind hooks then compare its state with what was recorded
 * when it was added. The two visibility overrides route into bindWithPosition and
 * bindWithDimensions, which call the superclass handlers. equals and hashCode read the quantity
 * and the info-icon and enabled flags, and only whether the click and clear callbacks are set.
 */
package app.projects.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class ProjectCostCodesItemModel
    extends QuantityRowModel
    implements GeneratedModel,
               app.projects.ui.ProjectCostCodesItemModelBuilder
{

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, final Object dataBindingHolder, final int position) {
    // Throws ClassCastException if Epoxy passes a holder that is not a BindingHolder.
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
    // Must follow super.addTo: the model is in the controller before its state is recorded for the
    // bind checks.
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
    // Calls super so control does not loop back into the onVisibilityStateChanged override below.
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, BindingHolder object) {
    // The real work happens in bindWithPosition; the cast adds nothing for an argument already
    // typed BindingHolder.
    bindWithPosition(position, (BindingHolder) object);
  }

  public void bindWithDimensions(float visibleWidth, float visibleHeight, int absoluteX, int absoluteY, BindingHolder object) {
    super.onVisibilityChanged(visibleWidth, visibleHeight, absoluteX, absoluteY, object);
  }

  @Override
  public void onVisibilityChanged(float visibleWidth, float visibleHeight, int absoluteX, int absoluteY, BindingHolder object) {
    // Hands off to bindWithDimensions, which reaches the superclass handler without re-entering
    // this override.
    bindWithDimensions(visibleWidth, visibleHeight, absoluteX, absoluteY, (BindingHolder) object);
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }

  @Override
  public ProjectCostCodesItemModel setCount(int quantity) {
    onMutation();
    // The count is stored as the base quantity, which is what getQuantity, toString, equals and
    // hashCode read.
    super.setQuantity(quantity);
    return this;
  }


  @Override
  public ProjectCostCodesItemModel id(long id) {
    super.id(id);
    return this;
  }


  @Override
  public ProjectCostCodesItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }


  @Override
  public ProjectCostCodesItemModel setOnBindListener(Function2 onClickedListener) {
    onMutation();
    // Stored in onClicked, the same field that equals and hashCode test only for null.
    this.onClicked = onClickedListener;
    return this;
  }


  @Override
  public String toString() {
    return "ProjectCostCodesItemModel_{count=" + getQuantity() + ", hasInvalidValue=" + hasInfoIcon() + ", enabled=" + getEnabled() + "}" + super.toString();
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof ProjectCostCodesItemModel)) {
      return false;
    }

    if (!super.equals(o)) {
      return false;
    }

    ProjectCostCodesItemModel that = (ProjectCostCodesItemModel) o;

    // Quantities are compared as plain ints, so 0 and an unset quantity look the same if the base
    // defaults it to 0.
    if (this.getQuantity() != that.getQuantity()) {
      return false;
    }
    // Listeners are only compared by presence
    if ((this.onClicked == null) != (that.onClicked == null)) {
      return false;
    }
    if ((this.getClearAction() == null) != (that.getClearAction() == null)) {
      return false;
    }
    if (this.hasInfoIcon() != that.hasInfoIcon()) {
      return false;
    }
    if (this.getEnabled() != that.getEnabled()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The quantity is added as a raw int. For example, a super hash of 2 and a quantity of 3 give
    // 28629151 * 2 + 3 = 57258305 before the four times-31 steps.
    result = 28629151 * result + getQuantity();
    result = 31 * result + (onClicked != null ? 1 : 0);
    result = 31 * result + (getClearAction() != null ? 1 : 0);
    result = 31 * result + (hasInfoIcon() ? 1 : 0);
    result = 31 * result + (getEnabled() ? 1 : 0);
    return result;
  }
}
