/*
 * Adds Epoxy's generated-model hooks to a card model with a radius. When the model is added to a
 * controller, and again before and after each bind, it checks that its state has not changed since
 * it was added. The setters id, key and c5 call the parent and return this, so chained calls keep
 * the concrete type. equals and hashCode add hasInfoIcon() and getRadius() to the parent's result,
 * and those same fields feed the change checks.
 */
package app.auth.model;

/**
 * Binds through com.airbnb.epoxy.ModelGroupHolder holders, not BindingHolder, so every cast below targets ModelGroupHolder
 * and throws ClassCastException on other types.
 */
public class CardModelGroup extends CardRadiusModel
    implements com.airbnb.epoxy.GeneratedModel,
        CardModelGroupBuilder {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder vh, Object object, int position) {
    // Runs before binding, so a failure here means the model was changed after addTo and before
    // the bind.
    warnModelChangedBeforeBind(vh, (com.airbnb.epoxy.ModelGroupHolder) object, position);
  }

  @Override
  public void I5(com.airbnb.epoxy.ModelGroupHolder holder) {
    super.I5(holder);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // The parent's addTo runs first, and debug validation follows once the model is registered.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Runs after binding to catch changes made inside the bind call itself.
    warnModelChangedDuringBind((com.airbnb.epoxy.ModelGroupHolder) object, position);
  }

  public void warnModelChangedDuringBind(com.airbnb.epoxy.ModelGroupHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void warnModelChangedBeforeBind(
      com.airbnb.epoxy.EpoxyViewHolder vh,
      com.airbnb.epoxy.ModelGroupHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public CardModelGroup id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CardModelGroup key(CharSequence key) {
    // The key goes through the parent's CharSequence id overload rather than a field of its own.
    super.id(key);
    return this;
  }

  @Override
  public CardModelGroup c5(int cardElevation) {
    super.c5(cardElevation);
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int extraWidth, int extraHeight, com.airbnb.epoxy.ModelGroupHolder object) {
    // The visibility handlers forward the holder unchanged to the parent's callbacks.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraWidth, extraHeight, object);
  }


  public void handleVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.ModelGroupHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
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
    // A fast path for the same instance, taken before the parent's comparison.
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
