/*
 * Epoxy model for a customer row built on ValueRowModel, with change checks and chainable setters.
 * setCustomer, setError and setOnClick call onMutation before writing. addTo registers the model
 * for debug validation, and the bind hooks compare its state with the state recorded when it was
 * added. The customer is held as the base subtitle and the error flag as the base selected state.
 * equals and hashCode read the subtitle and the info-icon and enabled flags, and only whether the
 * click and clear callbacks are set.
 */
package app.projects.ui;

import app.model.Customer;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class ProjectCustomerItemModel
    extends ValueRowModel
    implements GeneratedModel,
               app.projects.ui.ProjectCustomerItemModelBuilder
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
    // Follows super.addTo so the model is already added when its state is recorded for the bind
    // checks.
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
    // Delegates to bindWithPosition, which reaches the superclass handler.
    bindWithPosition(position, (BindingHolder) object);
  }

  public void bindWithDimensions(float visibleWidth, float visibleHeight, int absoluteX, int absoluteY, BindingHolder object) {
    super.onVisibilityChanged(visibleWidth, visibleHeight, absoluteX, absoluteY, object);
  }

  @Override
  public void onVisibilityChanged(float visibleWidth, float visibleHeight, int absoluteX, int absoluteY, BindingHolder object) {
    // Delegates to bindWithDimensions, which reaches the superclass handler without re-entering
    // this method.
    bindWithDimensions(visibleWidth, visibleHeight, absoluteX, absoluteY, (BindingHolder) object);
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }



  @Override
  public ProjectCustomerItemModel setCustomer(Customer customer) {
    onMutation();
    // Held as the base subtitle, so getSubtitle supplies the customer to toString, equals and
    // hashCode.
    super.setSubtitle(customer);
    return this;
  }


  @Override
  public ProjectCustomerItemModel setError(boolean enabled) {
    onMutation();
    // Forwarded to the base setSelected after onMutation; this class keeps no copy of the flag.
    super.setSelected(enabled);
    return this;
  }


  @Override
  public ProjectCustomerItemModel id(long id) {
    super.id(id);
    return this;
  }


  @Override
  public ProjectCustomerItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }


  @Override
  public ProjectCustomerItemModel setOnClick(Function2 onClickedListener) {
    onMutation();
    // Only whether this is null affects equals and hashCode, so replacing one listener with
    // another is not seen as a change.
    this.onClicked = onClickedListener;
    return this;
  }


  @Override
  public String toString() {
    return "ProjectCustomerItemModel_{customer=" + getSubtitle() + ", hasInvalidValue=" + hasInfoIcon() + ", enabled=" + getEnabled() + "}" + super.toString();
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof ProjectCustomerItemModel)) {
      return false;
    }

    if (!super.equals(o)) {
      return false;
    }

    ProjectCustomerItemModel that = (ProjectCustomerItemModel) o;

    // Null-safe comparison: two null subtitles match, a null and a non-null do not, and otherwise
    // the subtitle's own equals decides.
    if (this.getSubtitle() != null ? !this.getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
      return false;
    }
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
    // A null subtitle contributes 0, so it hashes the same as any subtitle whose hashCode is 0.
    result = 28629151 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
    result = 31 * result + (onClicked != null ? 1 : 0);
    result = 31 * result + (getClearAction() != null ? 1 : 0);
    result = 31 * result + (hasInfoIcon() ? 1 : 0);
    result = 31 * result + (getEnabled() ? 1 : 0);
    return result;
  }
}
