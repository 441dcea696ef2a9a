/*
 * Describes a mobile-number text row in an Epoxy list that carries a validation error. Setters
 * call onMutation and then store the error, text, a read-only flag, a force-update flag and a
 * change callback. equals and hashCode compare all of these by value except the callback, which
 * counts only by whether it is set, and they also compare the max length. addTo records the hash,
 * and both bind hooks recheck it, so configure the model fully before it is added.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class ProfileMobileNumberItemModel extends MobilePhoneValidatedModel implements GeneratedModel, ProfileMobileNumberItemModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first so the recorded hash belongs to the model as added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
    // The holder is cast from Object; any other type throws ClassCastException.
    onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    onModelChangedDuringBind((BindingHolder) object, position);
  }

  /**
   * Any setter called after addTo changes hashCode and is reported here with the message.
   */
  public void onModelChangedDuringBind(BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }


  @Override
  public ProfileMobileNumberItemModel setValidationError(ValidationErrorType validationError) {
    onMutation();
    // Stored through updateValidationError and read back with getValidationError(); two null
    // errors compare equal.
    super.updateValidationError(validationError);
    return this;
  }

  @Override
  public ProfileMobileNumberItemModel setText(String text) {
    onMutation();
    this.text = text;
    return this;
  }

  @Override
  public ProfileMobileNumberItemModel setHasInvalidValue(boolean hasInvalidValue) {
    onMutation();
    // Writes the read-only flag, which equals compares via getReadOnly() and toString labels
    // hasInvalidValue.
    super.setReadOnly(hasInvalidValue);
    return this;
  }

  @Override
  public ProfileMobileNumberItemModel setInvalidateText(boolean invalidateText) {
    onMutation();
    // Toggling only this flag, with the same text, still makes the model unequal to its earlier
    // state.
    super.setForceUpdate(invalidateText);
    return this;
  }

  @Override
  public ProfileMobileNumberItemModel setOnTextChanged(Function1 onTextChanged) {
    onMutation();
    // Kept in onChanged; only whether it is null takes part in equality.
    this.onChanged = onTextChanged;
    return this;
  }

  @Override
  public ProfileMobileNumberItemModel id(long id) {
    super.id(id);
    return this;
  }


  @Override
  public ProfileMobileNumberItemModel setTextSequence(CharSequence textSequence) {
    super.id(textSequence);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProfileMobileNumberItemModel)) return false;
    if (!super.equals(o)) return false;
    ProfileMobileNumberItemModel that = (ProfileMobileNumberItemModel) o;
    if (getValidationError() != null ? !getValidationError().equals(that.getValidationError()) : that.getValidationError() != null) return false;
    if (text != null ? !text.equals(that.text) : that.text != null) return false;
    if (getMaxLength() != that.getMaxLength()) return false;
    if (getReadOnly() != that.getReadOnly()) return false;
    if (getForceUpdate() != that.getForceUpdate()) return false;
    if ((onChanged == null) != (that.onChanged == null)) return false;
    return true;
  }

  /**
   * Example: inherited hash 0, null error and text, maxLength 15, read-only false, force-update
   * true, callback set gives 0, 0, 15, 31*15=465, 31*465+1=14416, 31*14416+1=446897.
   */
  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int _result = super.hashCode() * 28629151;
    _result = _result + (getValidationError() != null ? getValidationError().hashCode() : 0);
    _result = 31 * _result + (text != null ? text.hashCode() : 0);
    _result = 31 * _result + getMaxLength();
    _result = 31 * _result + (getReadOnly() ? 1 : 0);
    _result = 31 * _result + (getForceUpdate() ? 1 : 0);
    _result = 31 * _result + (onChanged != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ProfileMobileNumberItemModel_{" +
        "validationError=" + getValidationError() +
        ", text=" + text +
        ", maxLength=" + getMaxLength() +
        ", hasInvalidValue=" + getReadOnly() +
        ", invalidateText=" + getForceUpdate() +
        "}" + super.toString();
  }

  /**
   * Only delegates to the superclass.
   */
  public void onVisibilityStateChanged(int visibilityState, BindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }
}
