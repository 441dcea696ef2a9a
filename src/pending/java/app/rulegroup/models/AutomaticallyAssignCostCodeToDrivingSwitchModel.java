/*
 * Epoxy model for the cost-code-to-driving switch row, adding chainable setters and debug
 * validation on top of its base class. A controller configures it through the builder methods, and
 * setEnabled, setOn and setOnToggle each call onMutation before writing. addTo then registers the
 * model and records its state, which handlePreBind and handlePostBind check around binding. equals
 * and hashCode cover the divider, checked and enabled flags plus the toggle callback. The h5, i5
 * and m5 overrides cast the untyped holder to BindingHolder and pass it to typed methods.
 */
package app.rulegroup.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

// @formatter:off
public class AutomaticallyAssignCostCodeToDrivingSwitchModel
    extends AutomaticallyAssignCostCodeToDrivingSwitchBase
    implements GeneratedModel, AutomaticallyAssignCostCodeToDrivingSwitchBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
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
    // Compares the current state with the one recorded when the model was added, and reports a
    // change made during binding with the position in the message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added first, and then addWithDebugValidation records its state, so the later
    // validate calls have something to compare against.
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
  public AutomaticallyAssignCostCodeToDrivingSwitchModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AutomaticallyAssignCostCodeToDrivingSwitchModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public AutomaticallyAssignCostCodeToDrivingSwitchModel setEnabled(boolean enabled) {
    // onMutation runs before the write so that a change to an already added model can be noticed;
    // the builder's enabled flag is stored through setSwitchEnabled.
    onMutation();
    super.setSwitchEnabled(enabled);
    return this;
  }

  @Override
  public AutomaticallyAssignCostCodeToDrivingSwitchModel setOn(boolean isOn) {
    onMutation();
    super.setChecked(isOn);
    return this;
  }

  @Override
  public AutomaticallyAssignCostCodeToDrivingSwitchModel setOnToggle(Function1 onChanged) {
    onMutation();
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
    if (!(o instanceof AutomaticallyAssignCostCodeToDrivingSwitchModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AutomaticallyAssignCostCodeToDrivingSwitchModel that = (AutomaticallyAssignCostCodeToDrivingSwitchModel) o;
    if (isDividerVisible() != that.isDividerVisible()) {
      return false;
    }
    if (isChecked() != that.isChecked()) {
      return false;
    }
    if (isSwitchEnabled() != that.isSwitchEnabled()) {
      return false;
    }
    // Callbacks are compared with their own equals, so two otherwise identical models holding
    // distinct callback objects are unequal unless those objects report equality.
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
    // Example: with base hash 0, divider shown, not checked, enabled and no callback, the steps
    // give 1, 31, 962 and 29822; large base hashes wrap silently in int arithmetic.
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
    // The keys use builder-style names while the values come from the base getters; the
    // superclass's text follows the closing brace.
    return  "AutomaticallyAssignCostCodeToDrivingSwitch_{"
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
