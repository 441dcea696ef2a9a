/*
 * Epoxy model for a clearable field that shows an EmploymentType as its label, with a two-argument
 * change callback and a no-argument clear callback. setPayRateType and setOnClear pass their
 * values to the parent's setLabel and setOnClicked, and getLabel and getOnClicked read them back
 * for equals, hashCode and toString. Each setter calls onMutation first. addTo records the hash
 * and both bind hooks check it, so setters must run before the model is added.
 */
package app.forms;

import app.model.EmploymentType;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class PayOTRulesTypeFieldModel extends ClearableLabelModel<EmploymentType, BindingHolder>
    implements GeneratedModel<BindingHolder>, PayOTRulesTypeFieldModelBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the current hash for the pre- and post-bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public PayOTRulesTypeFieldModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PayOTRulesTypeFieldModel id(CharSequence key) {
    // Returns the concrete type so chaining keeps this model's setters.
    super.id(key);
    return this;
  }

  @Override
  public PayOTRulesTypeFieldModel setOnChanged(
      Function2 onChanged) {
    // Runs before the assignment so a model already in a controller is rejected while it is still
    // unchanged.
    onMutation();
    this.onChanged = onChanged;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public PayOTRulesTypeFieldModel setOnClear(Function0 function0) {
    onMutation();
    // The clear action becomes the parent's click handler, so getOnClicked returns it in equals
    // and hashCode.
    super.setOnClicked(function0);
    return this;
  }

  @Override
  public PayOTRulesTypeFieldModel setPayRateType(EmploymentType payRateType) {
    onMutation();
    super.setLabel(payRateType);
    return this;
  }

  @Override
  public void handlePostBind(BindingHolder forData, int epoxyPosition) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", epoxyPosition);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder forAdapter, BindingHolder forData,
      int epoxyPosition) {
    // Fails under debug validation if the hash differs from the one addTo stored, meaning the
    // model changed after it was added but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", epoxyPosition);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PayOTRulesTypeFieldModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PayOTRulesTypeFieldModel that = (PayOTRulesTypeFieldModel) o;
    if((getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null)) {
      return false;
    }
    if ((onChanged == null) != (that.onChanged == null)) {
      return false;
    }
    // Both callbacks, onChanged and the click handler, compare by presence only.
    if((getOnClicked() == null) != (that.getOnClicked() == null)) {
      return false;
    }
    if (hasInvalidValue() != that.hasInvalidValue()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 31 to the fifth power
    int _result = super.hashCode() * 28629151;
    // Example with super.hashCode() as 0, no label, a change callback, no clear callback and
    // hasInvalidValue true: 0, 1, 31, 962.
    _result = _result + (getLabel() != null ? getLabel().hashCode() : 0);
    _result = 31 * _result + (onChanged != null ? 1 : 0);
    _result = 31 * _result + (getOnClicked() != null ? 1 : 0);
    _result = 31 * _result + (hasInvalidValue() ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "PayOTRulesTypeFieldModel_{payRateType=" + getLabel() + ", hasInvalidValue=" + hasInvalidValue() + "}" + super.toString();
  }
}
