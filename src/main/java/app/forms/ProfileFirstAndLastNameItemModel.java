/*
 * Epoxy model for a profile name input that holds text, a validation error, a validator callback
 * and a flag passed to the parent's setReadOnly. Each setter calls onMutation, then either assigns
 * a field or hands the value to a parent method. addTo records the hash and both bind hooks
 * compare against it, so setters must run before the model is added. The stored error also feeds
 * getValidationMessageRes in NameValidatedFieldModel. equals and hashCode read the error, text,
 * maxLength, hasInvalidValue and isInvalidateText, and they count only whether a callback is set.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class ProfileFirstAndLastNameItemModel extends NameValidatedFieldModel
    implements GeneratedModel<BindingHolder>, ProfileFirstAndLastNameItemModelBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the current hash for the pre- and post-bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public ProfileFirstAndLastNameItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProfileFirstAndLastNameItemModel id(CharSequence key) {
    // Returns the concrete type so chaining keeps this model's setters.
    super.id(key);
    return this;
  }

  @Override
  public ProfileFirstAndLastNameItemModel setValidator(Function1 onChanged) {
    // Runs before the assignment so a model already in a controller is rejected while it is still
    // unchanged.
    onMutation();
    this.onChanged = onChanged;
    return this;
  }

  @Override
  public ProfileFirstAndLastNameItemModel setText(String text) {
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
  public ProfileFirstAndLastNameItemModel setNameStatus(
      ValidationErrorType validValidator) {
    onMutation();
    // The parent stores the status, and getValidationError reads it back. That same value picks
    // the message in getValidationMessageRes and takes part in equals and hashCode.
    super.updateValidationError(validValidator);
    return this;
  }

  @Override
  public ProfileFirstAndLastNameItemModel setInvalidValue(boolean hasInvalidValue) {
    onMutation();
    super.setReadOnly(hasInvalidValue);
    return this;
  }

  @Override
  public void handlePostBind(BindingHolder forData, int epoxyPosition) {
    // Fails under debug validation if the bind itself changed the model's hash.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", epoxyPosition);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder forAdapter, BindingHolder forData,
      int epoxyPosition) {
    // Fails under debug validation if the hash differs from the one addTo stored, meaning the
    // model changed after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", epoxyPosition);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ProfileFirstAndLastNameItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProfileFirstAndLastNameItemModel that = (ProfileFirstAndLastNameItemModel) o;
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
    // Only callback presence is compared, so swapping one non-null callback for another keeps the
    // models equal.
    if((onChanged == null) != (that.onChanged == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 31 to the fifth power
    int _result = super.hashCode() * 28629151;
    // Int arithmetic wraps. Example with super.hashCode() as 0, no error, text "ab" (3105),
    // maxLength 0, hasInvalidValue true, isInvalidateText false and a callback set: 3105, 96255,
    // 2983906, 92501086; then 31 times that, 2867533666, wraps to -1427433630, and adding 1 gives
    // -1427433629.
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
    return "ProfileFirstAndLastNameItemModel_{validationError=" + getValidationError() + ", text=" + text + ", maxLength=" + getMaxLength() + ", hasInvalidValue=" + hasInvalidValue() + ", invalidateText=" + isInvalidateText() + "}" + super.toString();
  }
}
