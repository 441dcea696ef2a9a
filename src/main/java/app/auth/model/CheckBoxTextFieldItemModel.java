/*
 * Epoxy model for a checkbox row with a text label, layered on TextCheckBoxFieldModel and driven
 * through the CheckBoxTextFieldItemModelBuilder setters. The setters call onMutation before they
 * write, so any change made after addTo has recorded the model can be detected. The same state
 * check runs again just before bind and just after bind. Equality covers the text, the checked
 * flag and whether a value-change listener is present, and hashCode mirrors these fields for that
 * check.
 */
package app.auth.model;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class CheckBoxTextFieldItemModel extends TextCheckBoxFieldModel
    implements com.airbnb.epoxy.GeneratedModel,
        CheckBoxTextFieldItemModelBuilder {
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder vh, Object object, int position) {
    // The cast throws ClassCastException for any other holder type.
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
  public CheckBoxTextFieldItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The model is added first, and then its state is captured for the later bind-time checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public CheckBoxTextFieldItemModel key(CharSequence key) {
    // The key becomes the model id through the CharSequence overload.
    super.id(key);
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    warnModelChangedDuringBind((BindingHolder) object, position);
  }

  @Override
  public CheckBoxTextFieldItemModel checked(boolean isChecked) {
    // onMutation comes first, so a change made after the model was added is flagged before the
    // value is stored.
    onMutation();
    super.setChecked(isChecked);
    return this;
  }

  @Override
  public CheckBoxTextFieldItemModel valueChangeListener(Function1 valueChangeListener) {
    onMutation();
    // The listener is stored in the inherited field; only its presence affects equality.
    this.valueChangeListener = valueChangeListener;
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int extraWidth, int extraHeight, BindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraWidth, extraHeight, object);
  }


  public void handleVisibilityStateChanged(int visibilityState, BindingHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }



  @Override
  public CheckBoxTextFieldItemModel text(String text) {
    onMutation();
    super.setText(text);
    return this;
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    return "CheckBoxTextFieldItemModel_{"
        + "text=" + getText()
        + ", isChecked=" + isChecked()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CheckBoxTextFieldItemModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    CheckBoxTextFieldItemModel that = (CheckBoxTextFieldItemModel) o;
    // Two null texts count as equal, while a null text and an empty string do not.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (isChecked() != that.isChecked()) {
      return false;
    }
    // A new lambda that replaces an old one does not make the models unequal.
    if ((this.valueChangeListener == null) != (that.valueChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (isChecked() ? 1 : 0);
    result = 31 * result + (valueChangeListener != null ? 1 : 0);
    return result;
  }
}
