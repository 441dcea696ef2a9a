package app.auth.model;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

/**
 * checked, text and valueChangeListener call e5 first. key and W4 skip it and only forward,
 * returning this.
 */
public class CheckBoxTextFieldItemModel extends TextCheckBoxFieldModel
    implements com.airbnb.epoxy.G_2,
        CheckBoxTextFieldItemModelBuilder {
  @Override
  public void A4(com.airbnb.epoxy.C_2 vh, Object object, int position) {
    // The holder is cast to BindingHolder, so another type throws ClassCastException.
    warnModelChangedBeforeBind(vh, (BindingHolder) object, position);
  }

  @Override
  public boolean isChecked() {
    return super.isChecked();
  }

  public void warnModelChangedDuringBind(BindingHolder object, int position) {
    n5("The model was changed during the bind call.", position);
  }

  public void warnModelChangedBeforeBind(
      com.airbnb.epoxy.C_2 vh,
      BindingHolder object,
      int position) {
    n5(
        "The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public CheckBoxTextFieldItemModel W4(long id) {
    super.W4(id);
    return this;
  }

  @Override
  public void J4(com.airbnb.epoxy.p_2 controller) {
    super.J4(controller);
    // super.J4 runs before K4, and both get the same controller.
    K4(controller);
  }

  @Override
  public CheckBoxTextFieldItemModel key(CharSequence key) {
    super.X4(key);
    return this;
  }

  @Override
  public void K0(Object object, int position) {
    warnModelChangedDuringBind((BindingHolder) object, position);
  }

  @Override
  public CheckBoxTextFieldItemModel checked(boolean isChecked) {
    e5();
    super.setChecked(isChecked);
    return this;
  }

  @Override
  public CheckBoxTextFieldItemModel valueChangeListener(Function1 valueChangeListener) {
    e5();
    // Assigned to the field directly, not through a superclass setter.
    this.valueChangeListener = valueChangeListener;
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int extraWidth, int extraHeight, BindingHolder object) {
    super.v5(percentVisibleHeight, percentVisibleWidth, extraWidth, extraHeight, object);
  }

  @Override
  public void h5(float percentVisibleHeight, float percentVisibleWidth, int extraWidth,
      int extraHeight, Object object) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraWidth, extraHeight, (BindingHolder) object);
  }

  public void handleVisibilityStateChanged(int visibilityState, BindingHolder object) {
    super.w5(visibilityState, object);
  }

  @Override
  public void i5(int visibilityState, Object object) {
    handleVisibilityStateChanged(visibilityState, (BindingHolder) object);
  }

  @Override
  public void m5(Object object) {
    unbind((BindingHolder) object);
  }

  @Override
  public CheckBoxTextFieldItemModel text(String text) {
    e5();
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
    // Null-safe compare. Two null texts match, but null and non-null do not.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (isChecked() != that.isChecked()) {
      return false;
    }
    // The listener counts only by presence, so a new lambda per build keeps models equal.
    if ((this.valueChangeListener == null) != (that.valueChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Fields are folded in the same order as equals. Null text adds 0, and overflow wraps.
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (isChecked() ? 1 : 0);
    result = 31 * result + (valueChangeListener != null ? 1 : 0);
    return result;
  }
}
