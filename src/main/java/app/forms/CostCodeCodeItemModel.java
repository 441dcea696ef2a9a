/*
 * Epoxy model for a text form field that holds its text, a validator callback, and the maxLength,
 * info-icon and force-update values of its parents. Each setter calls onMutation before writing.
 * addTo records the model's hash, and the pre- and post-bind hooks compare against that hash, so
 * all setters must run before the model is added to a controller. equals and hashCode read the
 * same fields, so the controller's diff sees a change to any of them.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class CostCodeCodeItemModel extends FormFieldBaseModel
    implements GeneratedModel<BindingHolder>, CostCodeCodeItemModelBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the hash taken now so handlePreBind and handlePostBind can detect later mutation; a
    // bound field left out of hashCode would escape that check.
    addWithDebugValidation(controller);
  }

  @Override
  public CostCodeCodeItemModel id(long id) {
    // Returns this typed as the concrete model so chained builder calls keep access to its
    // setters.
    super.id(id);
    return this;
  }

  @Override
  public CostCodeCodeItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CostCodeCodeItemModel setValidator(Function1 onChanged) {
    // onMutation lets Epoxy reject a change to a model already added to a controller, and it runs
    // first so the field is untouched when that happens.
    onMutation();
    this.onChanged = onChanged;
    return this;
  }

  @Override
  public CostCodeCodeItemModel setText(String text) {
    onMutation();
    this.text = text;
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
  public void handlePostBind(BindingHolder forData, int epoxyPosition) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", epoxyPosition);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder forAdapter, BindingHolder forData,
      int epoxyPosition) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", epoxyPosition);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CostCodeCodeItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CostCodeCodeItemModel that = (CostCodeCodeItemModel) o;
    if((text != null ? !text.equals(that.text) : that.text != null)) {
      return false;
    }
    if (getMaxLength() != that.getMaxLength()) {
      return false;
    }
    if (hasInfoIcon() != that.hasInfoIcon()) {
      return false;
    }
    if (getForceUpdate() != that.getForceUpdate()) {
      return false;
    }
    // Only whether a callback is set counts, so replacing one non-null callback with another
    // leaves two models equal.
    if((onChanged == null) != (that.onChanged == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 31 to the fifth power
    int _result = super.hashCode() * 28629151;
    // Int overflow wraps silently. Example with super.hashCode() as 0, text "a" (97), maxLength
    // 10, both flags false and a callback set: 97, 3017, 93527, 2899337, then 89879448.
    _result = _result + (text != null ? text.hashCode() : 0);
    _result = 31 * _result + getMaxLength();
    _result = 31 * _result + (hasInfoIcon() ? 1 : 0);
    _result = 31 * _result + (getForceUpdate() ? 1 : 0);
    _result = 31 * _result + (onChanged != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "CostCodeCodeItemModel_{text=" + text + ", maxLength=" + getMaxLength() + ", hasInvalidValue=" + hasInfoIcon() + ", invalidateText=" + getForceUpdate() + "}" + super.toString();
  }
}
