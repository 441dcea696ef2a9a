package app.auth.model;

import kotlin.jvm.functions.Function0;
import viewbinding.BindingHolder;

/**
 * checked and onClick call e5 before storing. key and W4 skip it and only forward, returning this.
 */
public class SelectAllItemModel extends ToggleItemModel
    implements com.airbnb.epoxy.G_2,
        SelectAllItemModelBuilder {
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
  public SelectAllItemModel W4(long id) {
    super.W4(id);
    return this;
  }

  @Override
  public SelectAllItemModel key(CharSequence key) {
    super.X4(key);
    return this;
  }

  @Override
  public SelectAllItemModel checked(boolean isChecked) {
    e5();
    super.setChecked(isChecked);
    return this;
  }

  @Override
  public void J4(com.airbnb.epoxy.p_2 controller) {
    // super.J4 runs before K4, and both get the same controller.
    super.J4(controller);
    K4(controller);
  }

  @Override
  public SelectAllItemModel onClick(Function0 clickAction) {
    e5();
    this.clickAction = clickAction;
    return this;
  }

  @Override
  public void K0(Object object, int position) {
    warnModelChangedDuringBind((BindingHolder) object, position);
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
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    // Logged as isSelected, which is the value of isChecked.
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
    // The click action is compared only by presence, so a new lambda per build keeps models equal.
    // hashCode matches this by adding 1 or 0.
    if ((this.clickAction == null) != (that.clickAction == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Fields are folded in the same order as equals. Overflow wraps.
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (isChecked() ? 1 : 0);
    result = 31 * result + (clickAction != null ? 1 : 0);
    return result;
  }
}
