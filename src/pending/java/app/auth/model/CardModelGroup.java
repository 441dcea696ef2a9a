package app.auth.model;

/**
 * Binds through com.airbnb.epoxy.T_2 holders, not BindingHolder, so every cast below targets T_2
 * and throws ClassCastException on other types.
 */
public class CardModelGroup extends CardRadiusModel
    implements com.airbnb.epoxy.G_2,
        CardModelGroupBuilder {

  @Override
  public void A4(com.airbnb.epoxy.C_2 vh, Object object, int position) {
    warnModelChangedBeforeBind(vh, (com.airbnb.epoxy.T_2) object, position);
  }

  @Override
  public void I5(com.airbnb.epoxy.T_2 holder) {
    super.I5(holder);
  }

  @Override
  public void J4(com.airbnb.epoxy.p_2 controller) {
    super.J4(controller);
    K4(controller);
  }

  @Override
  public void K0(Object object, int position) {
    warnModelChangedDuringBind((com.airbnb.epoxy.T_2) object, position);
  }

  public void warnModelChangedDuringBind(com.airbnb.epoxy.T_2 object, int position) {
    n5("The model was changed during the bind call.", position);
  }

  public void warnModelChangedBeforeBind(
      com.airbnb.epoxy.C_2 vh,
      com.airbnb.epoxy.T_2 object,
      int position) {
    n5(
        "The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public CardModelGroup W4(long id) {
    super.W4(id);
    return this;
  }

  @Override
  public CardModelGroup key(CharSequence key) {
    super.X4(key);
    return this;
  }

  @Override
  public CardModelGroup c5(int cardElevation) {
    super.c5(cardElevation);
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int extraWidth, int extraHeight, com.airbnb.epoxy.T_2 object) {
    super.v5(percentVisibleHeight, percentVisibleWidth, extraWidth, extraHeight, object);
  }

  @Override
  public void h5(float percentVisibleHeight, float percentVisibleWidth, int extraWidth,
      int extraHeight, Object object) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraWidth, extraHeight, (com.airbnb.epoxy.T_2) object);
  }

  public void handleVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.T_2 object) {
    super.w5(visibilityState, object);
  }

  @Override
  public void i5(int visibilityState, Object object) {
    handleVisibilityStateChanged(visibilityState, (com.airbnb.epoxy.T_2) object);
  }

  @Override
  public void m5(Object object) {
    // Release goes through I5 rather than an unbind call.
    I5((com.airbnb.epoxy.T_2) object);
  }

  @Override
  public String toString() {
    return "CardModelGroup_{"
        + "hasInvalidValue=" + hasInfoIcon()
        + ", cardCornerRadius=" + getRadius()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CardModelGroup)) {
      return false;
    }
    if (!super.equals(o)) return false;
    CardRadiusModel that = (CardModelGroup) o;
    if (hasInfoIcon() != that.hasInfoIcon()) {
      return false;
    }
    // Float.compare treats two NaN radii as equal, but treats 0.0f and -0.0f as different.
    if (Float.compare(that.getRadius(), getRadius()) != 0) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (hasInfoIcon() ? 1 : 0);
    // -0.0f == +0.0f is true in Java, so both zeros hash to 0. A radius of 1.0f adds its bit
    // pattern, 1065353216. Equal radii always share a hash.
    result = 31 * result + (getRadius() != +0.0f ? Float.floatToIntBits(getRadius()) : 0);
    return result;
  }
}
