/*
 * Describes a text row built on the optional mobile-number base. Setters call onMutation and then
 * store the text, a read-only flag, a force-update flag and a change callback, and setTextSequence
 * sets the id. equals and hashCode compare the text, max length and both flags by value, and the
 * callback only by whether it is set. addTo records the hash that both bind hooks recheck, so
 * every setter must run before the model is added.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class ProfileOptionalMobileNumberItemModel extends ProfileOptionalMobileNumberBaseModel implements GeneratedModel, ProfileOptionalMobileNumberItemModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    // Registers first; the hash is recorded afterwards for the bind-time checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
    // The untyped holder is cast; a holder of another type throws ClassCastException.
    onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    onModelChangedDuringBind((BindingHolder) object, position);
  }

  /**
   * Reports any change to the compared fields since addTo, using the message given.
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
  public ProfileOptionalMobileNumberItemModel setText(String text) {
    onMutation();
    this.text = text;
    return this;
  }

  @Override
  public ProfileOptionalMobileNumberItemModel setHasInvalidValue(boolean hasInvalidValue) {
    onMutation();
    // Stored as the read-only flag; equals reads it with getReadOnly().
    super.setReadOnly(hasInvalidValue);
    return this;
  }

  @Override
  public ProfileOptionalMobileNumberItemModel setInvalidateText(boolean invalidateText) {
    onMutation();
    // Stored as the force-update flag, so flipping it alone changes equality and hashCode.
    super.setForceUpdate(invalidateText);
    return this;
  }

  @Override
  public ProfileOptionalMobileNumberItemModel setOnTextChanged(Function1 onTextChanged) {
    onMutation();
    // Only whether the callback is null affects equality.
    this.onChanged = onTextChanged;
    return this;
  }

  @Override
  public ProfileOptionalMobileNumberItemModel id(long id) {
    super.id(id);
    return this;
  }


  @Override
  public ProfileOptionalMobileNumberItemModel setTextSequence(CharSequence textSequence) {
    super.id(textSequence);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProfileOptionalMobileNumberItemModel)) return false;
    if (!super.equals(o)) return false;
    ProfileOptionalMobileNumberItemModel that = (ProfileOptionalMobileNumberItemModel) o;
    if (text != null ? !text.equals(that.text) : that.text != null) return false;
    if (getMaxLength() != that.getMaxLength()) return false;
    if (getReadOnly() != that.getReadOnly()) return false;
    if (getForceUpdate() != that.getForceUpdate()) return false;
    if ((onChanged == null) != (that.onChanged == null)) return false;
    return true;
  }

  /**
   * Example: inherited hash 0, null text, maxLength 15, read-only true, force-update false, no
   * callback gives 0, 0, 15, 31*15+1=466, 31*466=14446, 31*14446=447826.
   */
  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int _result = super.hashCode() * 28629151;
    _result = _result + (text != null ? text.hashCode() : 0);
    _result = 31 * _result + getMaxLength();
    _result = 31 * _result + (getReadOnly() ? 1 : 0);
    _result = 31 * _result + (getForceUpdate() ? 1 : 0);
    _result = 31 * _result + (onChanged != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ProfileOptionalMobileNumberItemModel_{" +
        "text=" + text +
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
