/*
 * Epoxy model for a cost-code switch row, built on CostCodeSwitchBaseModel. Its require-cost-code
 * setter writes the switch's enabled state, not its checked state, while the other setters write
 * divider visibility, the change callback and the Epoxy id. addTo registers the model and then
 * runs debug validation; Epoxy's Object-typed bind and unbind calls are cast to BindingHolder and
 * forwarded to the superclass. equals and hashCode use divider, checked, enabled and the callback.
 */
package app.rulegroup.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

/**
 * Model for RequireToAssignTimeToCostCodeSwitch.
 *
 */
public class CostCodeSwitchModel extends CostCodeSwitchBaseModel implements GeneratedModel, CostCodeSwitchBuilder {

  @Override
  public CostCodeSwitchModel setRequireCostCode(boolean b) {
    // Validated first so the enabled flag cannot be changed on a model a controller already holds.
    this.validateMutability();
    // The require flag maps to setSwitchEnabled, so false leaves the switch unusable rather than
    // merely off.
    super.setSwitchEnabled(b);
    return this;
  }

  @Override
  public CostCodeSwitchModel setKey(CharSequence key) {
    // The key sets the Epoxy id directly, with no mutability check first.
    super.id(key);
    return this;
  }

  @Override
  public CostCodeSwitchModel setShowDivider(boolean b) {
    this.validateMutability();
    super.setDividerVisible(b);
    return this;
  }

  @Override
  public CostCodeSwitchModel setOnChange(Function1 function1) {
    this.validateMutability();
    onChanged = function1;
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
    // Debug validation runs only after the superclass has added the model to the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public CostCodeSwitchModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean isSwitchEnabled() {
    return super.isSwitchEnabled();
  }

  @Override
  public boolean isChecked() {
    return super.isChecked();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CostCodeSwitchModel)) return false;
    // A type mismatch or a differing superclass state ends the comparison before the switch fields
    // are read.
    if (!super.equals(o)) return false;
    CostCodeSwitchModel that = (CostCodeSwitchModel) o;
    if (this.isDividerVisible() != that.isDividerVisible()) {
      return false;
    }
    if (this.isChecked() != that.isChecked()) {
      return false;
    }
    if (this.isSwitchEnabled() != that.isSwitchEnabled()) {
      return false;
    }
    // Callbacks are compared by equals, so a new callback object per rebuild makes the models
    // unequal unless its class overrides equals.
    if (this.onChanged != null ? !this.onChanged.equals(that.onChanged) : that.onChanged != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With super hash 0, all three flags true and no callback: 1, then 32, then 993, then 30783.
    result = 28629151 * result + (isDividerVisible() ? 1 : 0);
    result = 31 * result + (isChecked() ? 1 : 0);
    result = 31 * result + (isSwitchEnabled() ? 1 : 0);
    result = 31 * result + (onChanged != null ? onChanged.hashCode() : 0);
    return result;
  }

  @Override
  public void bind(float width, float height, int oldHeight, int newHeight, Object object) {
    // The holder must be a BindingHolder; the cast fails with ClassCastException otherwise.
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
    unbind((BindingHolder) object);
  }

  @Override
  public String toString() {
    return "RequireToAssignTimeToCostCodeSwitch_{"
        + "showDivider=" + isDividerVisible()
        + ", isOn=" + isChecked()
        + ", isEnabled=" + isSwitchEnabled()
        + "}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, Object object,
      int position) {
    // Pre-bind hook: passes warn a fixed message and the position.
    warnChangedBeforeBind(epoxyHolder, (BindingHolder) object, position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Post-bind hook, matching the pre-bind one but with the during-bind message.
    warnChangedDuringBind((BindingHolder) object, position);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder parentView, BindingHolder holder, int position) {
    warn("The model was changed between being added to the controller and being bound.", position);
  }

  public void warnChangedDuringBind(BindingHolder holder, int position) {
    warn("The model was changed during the bind call.", position);
  }
}
