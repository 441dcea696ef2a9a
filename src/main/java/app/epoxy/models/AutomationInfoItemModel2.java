/*
 * Epoxy model for a clickable item row that adds chainable setters, bind-time state checks and
 * value equality to AutomationInfoItemModel. The setters that change content (onClick, textKey)
 * call onMutation first, so validateStateHasNotChangedSinceAdded can detect a change made after
 * the model was added. Epoxy's handlePreBind and handlePostBind route to the two check helpers,
 * and addTo registers the model before it runs the debug validation. equals and hashCode combine
 * the text with whether a click callback is present.
 */
package app.epoxy.models;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import viewbinding.BindingHolder;

public class AutomationInfoItemModel2 extends AutomationInfoItemModel implements GeneratedModel, ItemModelBuilder {

  public void bindNotChanged(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void bindChanged(EpoxyViewHolder diff, BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AutomationInfoItemModel2 id(long value) {
    super.id(value);
    return this;
  }

  /**
   * Passes the text to super.id, so it sets the model's identity and not its displayed text; use
   * textKey to set the text field.
   */
  @Override
  public AutomationInfoItemModel2 text(CharSequence text) {
    super.id(text);
    return this;
  }

  @Override
  public AutomationInfoItemModel2 onClick(Function0<Unit> onClicked) {
    // Marks the mutation before the field write, so a listener that is swapped after the model is
    // added to a controller fails the bind-time check.
    onMutation();
    this.onClicked = onClicked;
    return this;
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  public void bindLayout(float boundWidth, float boundHeight, int red, int green,
      BindingHolder object) {
    super.onVisibilityChanged(boundWidth, boundHeight, red, green, object);
  }


  @Override
  public void handlePreBind(EpoxyViewHolder diff, Object object, int position) {
    bindChanged(diff, (BindingHolder) object, position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    bindNotChanged((BindingHolder) object, position);
  }

  public void bindPosition(int margin, BindingHolder object) {
    super.onVisibilityStateChanged(margin, object);
  }


  @Override
  public AutomationInfoItemModel2 textKey(String text) {
    onMutation();
    super.setText(text);
    return this;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AutomationInfoItemModel2)) return false;
    if (!super.equals(o)) return false;
    AutomationInfoItemModel2 that = (AutomationInfoItemModel2) o;
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
    // Only whether a listener is set is compared, not which instance it is, so two models with the
    // same text and different callback instances are equal.
    if ((onClicked == null) != (that.onClicked == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 28629151 * result + (getText() != null ? getText().hashCode() : 0);
    // Adds 1 when a listener is present and 0 otherwise, which matches equals looking only at
    // presence.
    result = 31 * result + (onClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AutomationInfoItemModel_{"
        + "text=" + getText() + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }
}
