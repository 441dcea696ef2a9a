/*
 * Epoxy model for a profile email input that holds text, a validation error, a validator callback
 * and a flag passed to the parent's setReadOnly. Each setter calls onMutation, then either assigns
 * a field or hands the value to a parent method. addTo records the hash and both bind hooks
 * compare against it, so setters must run before the model is added. equals and hashCode read the
 * validation error, text, maxLength, hasInvalidValue and isInvalidateText, and they also count
 * whether a callback is set.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class ProfileEmailItemModel extends EmailErrorModel
    implements GeneratedModel<BindingHolder>, EmailFieldModelBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the current hash for the pre- and post-bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public ProfileEmailItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProfileEmailItemModel id(CharSequence key) {
    // Returns the concrete type so chaining keeps this model's setters.
    super.id(key);
    return this;
  }

  @Override
  public ProfileEmailItemModel setValidator(Function1 onChanged) {
    // Runs before the assignment so a model already in a controller is rejected while it is still
    // unchanged.
    onMutation();
    this.onChanged = onChanged;
    return this;
  }

  @Override
  public ProfileEmailItemModel setText(String text) {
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
  public ProfileEmailItemModel setEmailStatus(
      ValidationErrorType validValidator) {
    onMutation();
    // The parent keeps the status, and getValidationError reads it back for equals, hashCode and
    // toString.
    super.updateValidationError(validValidator);
    return this;
  }

  @Override
  public ProfileEmailItemModel setInvalidValue(boolean hasInvalidValue) {
    onMutation();
    super.setReadOnly(hasInvalidValue);
    return this;
  }

  @Override
  public void handlePostBind(BindingHolder forData, int epoxyPosition) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", epoxyPosition);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder forAdapter, BindingHolder forData,
      int epoxyPosition) {
    // Fails under debug validation if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", epoxyPosition);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ProfileEmailItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProfileEmailItemModel that = (ProfileEmailItemModel) o;
    // Two null errors are equal; a null error and a non-null error are not.
    if ((getValidationError() != null ? !getValidationError().equals(that.getValidationError()) : that.getValidationError() != null)) {
      return false;
    }
    if((text != null ? !text.equals(that.text) : that.text != null)) {
      return false;
    }
    if (getMaxLength() != that.getMaxLength()) {
      return false;
    }
    if (hasInvalidValue() != that.hasInvalidValue()) {
      return false;
    }
    if (isInvalidateText() != that.isInvalidateText()) {
      return false;
    }
    // Only callback presence is compared, not which callback is set.
    if((onChanged == null) != (that.onChanged == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 31 to the fifth power
    int _result = super.hashCode() * 28629151;
    // Example with super.hashCode() as 0, no error, text "a" (97), maxLength 5, both flags false
    // and no callback: 0, 97, 3012, 93372, 2894532, 89730492.
    _result = _result + (getValidationError() != null ? getValidationError().hashCode() : 0);
    _result = 31 * _result + (text != null ? text.hashCode() : 0);
    _result = 31 * _result + getMaxLength();
    _result = 31 * _result + (hasInvalidValue() ? 1 : 0);
    _result = 31 * _result + (isInvalidateText() ? 1 : 0);
    _result = 31 * _result + (onChanged != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ProfileEmailItemModel_{validationError=" + getValidationError() + ", text=" + text + ", maxLength=" + getMaxLength() + ", hasInvalidValue=" + hasInvalidValue() + ", invalidateText=" + isInvalidateText() + "}" + super.toString();
  }
}
