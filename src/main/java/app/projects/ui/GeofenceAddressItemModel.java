/*
 * Epoxy model for an address row that adds change checks and chainable setters over
 * BaseGeofenceAddressItemModel. setAddress and setOnClick call onMutation before they write
 * anything. addTo registers the model for debug validation, and the pre- and post-bind hooks then
 * check that its state still matches what was recorded when it was added. equals and hashCode read
 * the address text and the info-icon and enabled flags. For the click and clear callbacks they
 * read only whether each is set, and Epoxy uses these two methods to decide whether a rebuilt row
 * differs.
 */
package app.projects.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class GeofenceAddressItemModel
    extends BaseGeofenceAddressItemModel
    implements GeneratedModel,
               app.projects.ui.GeofenceAddressBuilder
{

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, final Object dataBindingHolder, final int position) {
    // A holder that is not a BindingHolder throws ClassCastException here, before any check runs.
    errorChangedBeforeBind(epoxyHolder, (BindingHolder) dataBindingHolder, position);
  }


  public void errorChangedBeforeBind(final com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, final BindingHolder dataBindingHolder, final int position) {
    // When Epoxy debug validation is on, this throws with the message below if the model's hash no
    // longer matches the one recorded when it was added.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position);
  }


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the model is already in the controller; this is what sets up the
    // before-bind and during-bind checks.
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
    // Goes straight to the superclass handler with the position unchanged.
    super.onVisibilityStateChanged(position, object);
  }

  public void bindWithDimensions(float visibleWidth, float visibleHeight, int absoluteX, int absoluteY, BindingHolder object) {
    super.onVisibilityChanged(visibleWidth, visibleHeight, absoluteX, absoluteY, object);
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }


  @Override
  public GeofenceAddressItemModel setAddress(String address) {
    // onMutation runs first, so a change to a model already added to a controller is reported
    // before the text changes.
    onMutation();
    super.setAddressText(address);
    return this;
  }


  @Override
  public GeofenceAddressItemModel id(long id) {
    super.id(id);
    return this;
  }


  @Override
  public GeofenceAddressItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }


  @Override
  public GeofenceAddressItemModel setOnClick(Function2 onClicked) {
    onMutation();
    // Swapping one non-null callback for another leaves equals and hashCode unchanged, since both
    // only test for null.
    this.onClicked = onClicked;
    return this;
  }


  @Override
  public String toString() {
    return "GeofenceAddressItemModel_{address=" + getAddressText() + ", hasInvalidValue=" + hasInfoIcon() + ", enabled=" + getEnabled() + "}" + super.toString();
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof GeofenceAddressItemModel)) {
      return false;
    }

    if (!super.equals(o)) {
      return false;
    }

    GeofenceAddressItemModel that = (GeofenceAddressItemModel) o;

    if (this.getAddressText() != null ? !this.getAddressText().equals(that.getAddressText()) : that.getAddressText() != null) {
      return false;
    }
    // Callbacks are compared by presence only, so two rows with different non-null listeners are
    // still equal.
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
    // The address hash goes in first, then one 0-or-1 term per later field, each after a multiply
    // by 31. For example, with no click or clear callback, no info icon and enabled true, the four
    // steps add 0, 0, 0 and 1. Overflow wraps silently in int arithmetic.
    result = 28629151 * result + (getAddressText() != null ? getAddressText().hashCode() : 0);
    result = 31 * result + (onClicked != null ? 1 : 0);
    result = 31 * result + (getClearAction() != null ? 1 : 0);
    result = 31 * result + (hasInfoIcon() ? 1 : 0);
    result = 31 * result + (getEnabled() ? 1 : 0);
    return result;
  }
}
