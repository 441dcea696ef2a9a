/*
 * Describes a text input row in an Epoxy list. Its setters call onMutation and then store the
 * text, an invalid-value flag and a change callback. setTextSequence sets the model id and leaves
 * the text alone. equals and hashCode compare the text, max length, info-icon flag and
 * force-update flag by value, and the callback only by whether it is set. Epoxy uses them to spot
 * changes, and the bind hooks check that nothing changed after addTo.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class CostCodeNameItemModel extends CostCodeNameBaseModel implements GeneratedModel, CostCodeNameItemModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    // Registers the model first, then records its hashCode for the later bind-time checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
    onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    onModelChangedDuringBind((BindingHolder) object, position);
  }

  /**
   * Compares the current hashCode with the one recorded in addTo; a setter called since then is
   * reported with this message.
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
  public CostCodeNameItemModel setText(String text) {
    // A null text is allowed; equals treats two nulls as equal and hashCode counts null as 0.
    onMutation();
    this.text = text;
    return this;
  }

  @Override
  public CostCodeNameItemModel setHasInvalidValue(boolean hasInvalidValue) {
    onMutation();
    // The flag is stored through setReadOnly; equals reads it back with hasInfoIcon().
    super.setReadOnly(hasInvalidValue);
    return this;
  }

  @Override
  public CostCodeNameItemModel setOnTextChanged(Function1 onTextChanged) {
    onMutation();
    this.onChanged = onTextChanged;
    return this;
  }

  @Override
  public CostCodeNameItemModel id(long id) {
    super.id(id);
    return this;
  }


  @Override
  public CostCodeNameItemModel setTextSequence(CharSequence textSequence) {
    super.id(textSequence);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CostCodeNameItemModel)) return false;
    if (!super.equals(o)) return false;
    CostCodeNameItemModel that = (CostCodeNameItemModel) o;
    if (text != null ? !text.equals(that.text) : that.text != null) return false;
    if (getMaxLength() != that.getMaxLength()) return false;
    if (hasInfoIcon() != that.hasInfoIcon()) return false;
    if (getForceUpdate() != that.getForceUpdate()) return false;
    if ((onChanged == null) != (that.onChanged == null)) return false;
    return true;
  }

  /**
   * Example: inherited hash 0, null text, maxLength 10, both flags false, callback set gives 0,
   * 31*0+10=10, 31*10=310, 31*310=9610, 31*9610+1=297911.
   */
  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int _result = super.hashCode() * 28629151;
    _result = _result + (text != null ? text.hashCode() : 0);
    _result = 31 * _result + getMaxLength();
    _result = 31 * _result + (hasInfoIcon() ? 1 : 0);
    _result = 31 * _result + (getForceUpdate() ? 1 : 0);
    _result = 31 * _result + (onChanged != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The label invalidateText shows the getForceUpdate() value; the callback is left out.
    return "CostCodeNameItemModel_{" +
        "text=" + text +
        ", maxLength=" + getMaxLength() +
        ", hasInvalidValue=" + hasInfoIcon() +
        ", invalidateText=" + getForceUpdate() +
        "}" + super.toString();
  }

  // Untyped callbacks forward to the typed holder methods.
  public void h5(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    // The cast fails with ClassCastException if the holder is not a BindingHolder.
    onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (BindingHolder) object);
  }

  public void i5(int visibilityState, Object object) {
    onVisibilityStateChanged(visibilityState, (BindingHolder) object);
  }

  public void m5(Object object) {
    unbind((BindingHolder) object);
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
