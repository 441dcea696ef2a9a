/*
 * Epoxy model for a labelled date input row built on LabeledTextFieldModel. The controller chains
 * setters for key, label, value as an int or as text, enabled flag, optional error and the click
 * and clear callbacks, then calls addTo, which registers the model and runs debug validation. On
 * bind and unbind, Epoxy's Object-typed calls are cast to BindingHolder and forwarded to the
 * superclass. equals and hashCode treat the two callbacks only by whether they are set, and
 * compare the label, value, text, info icon and error in full, so swapping one callback for
 * another does not count as a change.
 */
package app.rulegroup.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;

import viewbinding.BindingHolder;

/**
 * Model for RuleGroupTimeLimitsDateInputField.
 *
 */
public class TimeLimitsDateInputFieldModel extends LabeledTextFieldModel implements GeneratedModel, TimeLimitsDateInputFieldBuilder {

  @Override
  public TimeLimitsDateInputFieldModel setKey(CharSequence key) {
    // The key becomes the Epoxy id; no mutability check is done here.
    super.id(key);
    return this;
  }

  @Override
  public TimeLimitsDateInputFieldModel labelRes(int i) {
    // Each setter below validates mutability before writing, so a model already held by a
    // controller is not changed silently.
    this.validateMutability();
    super.setLabelRes(i);
    return this;
  }

  @Override
  public TimeLimitsDateInputFieldModel valueRes(int i) {
    this.validateMutability();
    // The value is taken as an int, separate from the text set by valueText; both are kept and
    // both are compared in equals.
    super.setValueRes(i);
    return this;
  }

  @Override
  public TimeLimitsDateInputFieldModel valueText(CharSequence text) {
    this.validateMutability();
    // The text may be null; equals and hashCode treat null text as its own value.
    super.setValueText(text);
    return this;
  }

  @Override
  public TimeLimitsDateInputFieldModel errorRes(Integer i) {
    this.validateMutability();
    // The Integer may be null, which equals and hashCode handle as a distinct state.
    super.setErrorRes(i);
    return this;
  }


  @Override
  public TimeLimitsDateInputFieldModel enabled(boolean b) {
    this.validateMutability();
    super.setEnabled(b);
    return this;
  }

  @Override
  public TimeLimitsDateInputFieldModel onClear(Function2 onClear) {
    this.validateMutability();
    // The field is assigned through this because the parameter has the same name.
    this.onClear = onClear;
    return this;
  }

  @Override
  public TimeLimitsDateInputFieldModel onClicked(Function2 onClicked) {
    this.validateMutability();
    this.onClicked = onClicked;
    return this;
  }


  public void bindDimensions(float width, float height, int oldHeight, int newHeight,
      BindingHolder holder) {
    super.bind(width, height, oldHeight, newHeight, holder);
  }

  public void bindWithIndex(int position, final BindingHolder holder) {
    super.bind(position, holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registration happens first, then debug validation against the same controller.
    addWithDebugValidation(controller);
  }

  @Override
  public TimeLimitsDateInputFieldModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TimeLimitsDateInputFieldModel)) return false;
    // Superclass equality must hold before the row-specific fields are read.
    if (!super.equals(o)) return false;
    TimeLimitsDateInputFieldModel that = (TimeLimitsDateInputFieldModel) o;
    // Only whether each callback is set is compared, so a fresh lambda on each rebuild does not
    // make the models unequal.
    if ((this.onClicked == null) != (that.onClicked == null)) {
      return false;
    }
    if ((this.onClear == null) != (that.onClear == null)) {
      return false;
    }
    if (this.getLabelRes() != that.getLabelRes()) {
      return false;
    }
    if (this.getValueRes() != that.getValueRes()) {
      return false;
    }
    // Null-safe text comparison: both null is equal, otherwise the text's equals decides.
    if (this.getValueText() != null ? !this.getValueText().equals(that.getValueText()) : that.getValueText() != null) {
      return false;
    }
    if (this.hasInfoIcon() != that.hasInfoIcon()) {
      return false;
    }
    // Error values are compared as Integer objects with equals, not by reference.
    if (this.getErrorRes() != null ? !this.getErrorRes().equals(that.getErrorRes()) : that.getErrorRes() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Callbacks add only 1 or 0; with super hash 0, a click callback, no clear callback and label
    // 2: 1, then 31, then 963.
    result = 28629151 * result + (onClicked != null ? 1 : 0);
    result = 31 * result + (onClear != null ? 1 : 0);
    result = 31 * result + getLabelRes();
    result = 31 * result + getValueRes();
    // Null text adds 0, matching the null handling in equals.
    result = 31 * result + (getValueText() != null ? getValueText().hashCode() : 0);
    result = 31 * result + (hasInfoIcon() ? 1 : 0);
    result = 31 * result + (getErrorRes() != null ? getErrorRes().hashCode() : 0);
    return result;
  }

  @Override
  public void bind(float width, float height, int oldHeight, int newHeight, Object object) {
    // The holder is cast to BindingHolder; any other type throws ClassCastException.
    bindDimensions(width, height, oldHeight, newHeight, (BindingHolder) object);
  }

  @Override
  public void bind(int position, Object object) {
    bindWithIndex(position, (BindingHolder) object);
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void unbind(Object object) {
    // Casts, then forwards to the typed unbind.
    unbind((BindingHolder) object);
  }

  @Override
  public String toString() {
    // The getters are printed under other names: label as textLabel, value as inputHintLabel, text
    // as inputValue, info icon as hasInvalidValue and error as invalidLabel.
    return "RuleGroupTimeLimitsDateInputFieldModel_{"
        + "textLabel=" + getLabelRes()
        + ", inputHintLabel=" + getValueRes()
        + ", inputValue=" + getValueText()
        + ", hasInvalidValue=" + hasInfoIcon()
        + ", invalidLabel=" + getErrorRes()
        + "}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, Object object,
      int position) {
    // Before each bind, warn receives a fixed message and the adapter position.
    warnChangedBeforeBind(epoxyHolder, (BindingHolder) object, position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // After each bind, warn receives the during-bind message and the position.
    warnChangedDuringBind((BindingHolder) object, position);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder parentView, BindingHolder holder, int position) {
    warn("The model was changed between being added to the controller and being bound.", position);
  }

  public void warnChangedDuringBind(BindingHolder holder, int position) {
    warn("The model was changed during the bind call.", position);
  }
}
