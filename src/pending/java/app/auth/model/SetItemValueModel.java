package app.auth.model;

import kotlin.jvm.functions.Function0;
import viewbinding.BindingHolder;

/**
 * defaultTextRes, titleRes and onClick call e5 first. key and W4 skip it and only forward,
 * returning this.
 */
public class SetItemValueModel extends SetValueItemModel
    implements com.airbnb.epoxy.G_2,
        SetItemValueModelBuilder {
  @Override
  public void A4(com.airbnb.epoxy.C_2 vh, Object object, int position) {
    // The holder is cast to BindingHolder, so another type throws ClassCastException.
    warnModelChangedBeforeBind(vh, (BindingHolder) object, position);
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
  public SetItemValueModel W4(long id) {
    super.W4(id);
    return this;
  }

  @Override
  public void J4(com.airbnb.epoxy.p_2 controller) {
    // super.J4 runs before K4, and both get the same controller.
    super.J4(controller);
    K4(controller);
  }

  @Override
  public SetItemValueModel key(CharSequence key) {
    super.X4(key);
    return this;
  }

  @Override
  public void K0(Object object, int position) {
    warnModelChangedDuringBind((BindingHolder) object, position);
  }

  @Override
  public SetItemValueModel defaultTextRes(int defaultTextRes) {
    e5();
    super.setDefaultTextRes(defaultTextRes);
    return this;
  }

  @Override
  public SetItemValueModel onClick(Function0 onClick) {
    e5();
    this.clickAction = onClick;
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int extraWidth, int extraHeight, BindingHolder object) {
    super.v5(percentVisibleHeight, percentVisibleWidth, extraWidth, extraHeight, object);
  }

  public void handleVisibilityStateChanged(int visibilityState, BindingHolder object) {
    super.w5(visibilityState, object);
  }

  @Override
  public SetItemValueModel titleRes(Integer titleRes) {
    // May be null. equals and hashCode treat null as its own value.
    e5();
    super.setTitleRes(titleRes);
    return this;
  }

  @Override
  public void h5(float percentVisibleHeight, float percentVisibleWidth, int extraWidth,
      int extraHeight, Object object) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraWidth, extraHeight, (BindingHolder) object);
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
    // titleId is getTitleRes, and labelId is getDefaultTextRes.
    return "SetItemValueModel_{"
        + "titleId=" + getTitleRes()
        + ", labelId=" + getDefaultTextRes()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SetItemValueModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    SetItemValueModel that = (SetItemValueModel) o;
    // Integer values are compared with equals, not ==, so equal IDs outside the small boxed-value
    // cache still match.
    if (getTitleRes() != null ? !getTitleRes().equals(that.getTitleRes()) : that.getTitleRes() != null) {
      return false;
    }
    if (getDefaultTextRes() != that.getDefaultTextRes()) {
      return false;
    }
    // The click action counts only by presence, so a new lambda per build keeps models equal.
    if ((this.clickAction == null) != (that.clickAction == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Fields are folded in the same order as equals. A null title adds 0, an Integer hashes to its
    // value, and overflow wraps.
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (getTitleRes() != null ? getTitleRes().hashCode() : 0);
    result = 31 * result + getDefaultTextRes();
    result = 31 * result + (clickAction != null ? 1 : 0);
    return result;
  }
}
