/*
 * Epoxy model for a "select all" toggle row with a checked flag and a click callback, layered on
 * ToggleItemModel. The setters call onMutation before they write. addTo registers the model and
 * records its state, and the pre-bind and post-bind hooks verify that state through
 * validateStateHasNotChangedSinceAdded. equals and hashCode cover the checked flag and whether a
 * click callback is present.
 */
package app.auth.model;

import kotlin.jvm.functions.Function0;
import viewbinding.BindingHolder;

public class SelectAllItemModel extends ToggleItemModel
    implements com.airbnb.epoxy.GeneratedModel,
        SelectAllItemModelBuilder {
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder vh, Object object, int position) {
    // The cast throws ClassCastException for a holder of another type.
    warnModelChangedBeforeBind(vh, (BindingHolder) object, position);
  }

  @Override
  public boolean isChecked() {
    return super.isChecked();
  }

  public void warnModelChangedDuringBind(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void warnModelChangedBeforeBind(
      com.airbnb.epoxy.EpoxyViewHolder vh,
      BindingHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public SelectAllItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SelectAllItemModel key(CharSequence key) {
    // The key becomes the model id through the CharSequence overload of id.
    super.id(key);
    return this;
  }

  @Override
  public SelectAllItemModel checked(boolean isChecked) {
    onMutation();
    // onMutation runs before the base setter, so a change made after the model was added is
    // flagged.
    super.setChecked(isChecked);
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // The model is added first, and then its state is recorded for the bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public SelectAllItemModel onClick(Function0 clickAction) {
    onMutation();
    // This writes the inherited field directly; only whether it is null affects equality.
    this.clickAction = clickAction;
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    warnModelChangedDuringBind((BindingHolder) object, position);
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int extraWidth, int extraHeight, BindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraWidth, extraHeight, object);
  }


  public void handleVisibilityStateChanged(int visibilityState, BindingHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }



  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    return "SelectAllItemModel_{"
        + "isSelected=" + isChecked()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SelectAllItemModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    SelectAllItemModel that = (SelectAllItemModel) o;
    if (isChecked() != that.isChecked()) {
      return false;
    }
    // Swapping one non-null callback for another leaves the models equal.
    if ((this.clickAction == null) != (that.clickAction == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (isChecked() ? 1 : 0);
    result = 31 * result + (clickAction != null ? 1 : 0);
    return result;
  }
}
