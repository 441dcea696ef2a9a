/*
 * Epoxy model for the require-project-time switch row, adding chainable setters and debug
 * validation to its base. setOn and setOnToggle call onMutation before storing the checked state
 * or the callback. addTo registers the model and records its state; handlePreBind and
 * handlePostBind compare the current state with that record before and during binding. equals and
 * hashCode use the divider, checked and enabled flags read from the base plus the toggle callback.
 * The h5, i5 and m5 overrides cast the untyped holder to BindingHolder and hand it to typed
 * methods.
 */
package app.rulegroup.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

// @formatter:off
public class RuleGroupRequireProjectTimeSwitchModel
    extends RuleGroupRequireProjectTimeSwitchBase
    implements GeneratedModel, RuleGroupRequireProjectTimeSwitchBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // The cast throws ClassCastException if the bound object is not a BindingHolder.
    validateUnchangedBeforeBind(holder, (BindingHolder) object, position);
  }

  @Override
  public boolean isSwitchEnabled() {
    return super.isSwitchEnabled();
  }

  @Override
  public boolean isChecked() {
    return super.isChecked();
  }

  public void validateUnchangedOnBind(BindingHolder object, int position) {
    // Flags a change made during the bind call, with the position included in the message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Recording after the superclass add gives the validate methods a baseline taken from the
    // added state.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public void validateUnchangedBeforeBind(EpoxyViewHolder holder, BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    validateUnchangedOnBind((BindingHolder) object, position);
  }

  @Override
  public RuleGroupRequireProjectTimeSwitchModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RuleGroupRequireProjectTimeSwitchModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public RuleGroupRequireProjectTimeSwitchModel setOn(boolean isOn) {
    // onMutation precedes the write so edits to an already added model can be noticed; isOn is
    // stored as the base checked state.
    onMutation();
    super.setChecked(isOn);
    return this;
  }

  @Override
  public RuleGroupRequireProjectTimeSwitchModel setOnToggle(Function1 onChanged) {
    onMutation();
    // Stored as given, null included; equals and hashCode both treat null as a distinct value.
    this.onChanged = onChanged;
    return this;
  }

  public void bindWithSize(float width, float height, int oldWidth, int oldHeight, BindingHolder object) {
    super.v5(width, height, oldWidth, oldHeight, object);
  }

  public void bindWithPosition(int position, BindingHolder object) {
    super.w5(position, object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RuleGroupRequireProjectTimeSwitchModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RuleGroupRequireProjectTimeSwitchModel that = (RuleGroupRequireProjectTimeSwitchModel) o;
    if (isDividerVisible() != that.isDividerVisible()) {
      return false;
    }
    if (isChecked() != that.isChecked()) {
      return false;
    }
    if (isSwitchEnabled() != that.isSwitchEnabled()) {
      return false;
    }
    // Two models with distinct callback objects differ unless the callbacks' own equals treats
    // them as equal.
    if (onChanged != null ? !onChanged.equals(that.onChanged) : that.onChanged != null) {
      return false;
    }
    return true;
  }

  @Override
  public void h5(float width, float height, int oldWidth, int oldHeight, Object object) {
    bindWithSize(width, height, oldWidth, oldHeight, (BindingHolder) object);
  }

  @Override
  public int hashCode() {
    // 28629151 is 31 to the fifth power.
    int result = super.hashCode() * 28629151 + (isDividerVisible() ? 1 : 0);
    // Example: base hash 0, divider shown, checked, enabled, no callback gives 1, 32, 993 and
    // 30783.
    result = 31 * result + (isChecked() ? 1 : 0);
    result = 31 * result + (isSwitchEnabled() ? 1 : 0);
    result = 31 * result + (onChanged != null ? onChanged.hashCode() : 0);
    return result;
  }

  @Override
  public void i5(int position, Object object) {
    bindWithPosition(position, (BindingHolder) object);
  }

  @Override
  public void m5(Object object) {
    z5((BindingHolder) object);
  }

  @Override
  public String toString() {
    // The prefix names the row differently from the class name; the values come from the base
    // getters and the superclass text follows.
    return  "RuleGroupRequireProjectTimeToBeAssignedSwitch_{"
        + "showDivider=" + isDividerVisible()
        + ", isOn=" + isChecked()
        + ", isEnabled=" + isSwitchEnabled()
        + "}"
        + super.toString();
  }

  @Override
  public void z5(BindingHolder object) {
    super.z5(object);
  }
}
// @formatter:on
