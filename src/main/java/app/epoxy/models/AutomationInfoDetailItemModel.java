/*
 * Epoxy model for a detail row that adds chainable setters, bind-time state checks and value
 * equality to AutomationInfoDetailModel. Each setter returns this so calls chain, and textKey
 * calls onMutation before it changes the text, so validateStateHasNotChangedSinceAdded can catch
 * edits made after the model was added. Epoxy calls handlePreBind and handlePostBind around a
 * bind, and each routes to a check whose message names the window in which the change happened.
 * addTo registers the model with the controller before it runs the debug validation. equals and
 * hashCode include the text, so the controller's diffing treats a text change as a model change.
 */
package app.epoxy.models;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import viewbinding.BindingHolder;

public class AutomationInfoDetailItemModel extends AutomationInfoDetailModel implements GeneratedModel, DetailModelBuilder {

  public void bindNotChanged(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void bindChanged(EpoxyViewHolder diff, BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AutomationInfoDetailItemModel id(long value) {
    super.id(value);
    return this;
  }

  /**
   * Hands the text to super.id, so the value becomes the model's identity and is not stored as row
   * content; textKey is the setter that writes the text field.
   */
  @Override
  public AutomationInfoDetailItemModel text(CharSequence text) {
    super.id(text);
    return this;
  }

  public void bindLayout(float boundWidth, float boundHeight, int red, int green,
      BindingHolder object) {
    super.onVisibilityChanged(boundWidth, boundHeight, red, green, object);
  }

  public void bindPosition(int margin, BindingHolder object) {
    super.onVisibilityStateChanged(margin, object);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  public AutomationInfoDetailItemModel textKey(String text) {
    onMutation();
    super.setText(text);
    return this;
  }



  @Override
  public void handlePreBind(EpoxyViewHolder diff, Object object, int position) {
    bindChanged(diff, (BindingHolder) object, position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    bindNotChanged((BindingHolder) object, position);
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AutomationInfoDetailItemModel)) return false;
    if (!super.equals(o)) return false;
    AutomationInfoDetailItemModel that = (AutomationInfoDetailItemModel) o;
    // Null-safe comparison: two null texts match, while a null text and a non-null text do not.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A null text contributes 0, so models without text still hash the same way equals compares
    // them.
    result = 28629151 * result + (getText() != null ? getText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AutomationInfoDetailItemModel_{"
        + "text=" + getText()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }
}
