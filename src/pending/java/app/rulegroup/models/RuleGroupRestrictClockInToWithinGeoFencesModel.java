/*
 * Epoxy model for the geofence clock-in switch row, layering chainable setters and debug
 * validation on its base. setOn and setOnToggle call onMutation before writing the checked state
 * or the callback. addTo adds the model and then records its state, which handlePreBind checks
 * before binding and handlePostBind checks after. equals and hashCode cover the divider, checked
 * and enabled flags from the base and the toggle callback, so changing any of them changes the
 * model's identity for diffing. The h5, i5 and m5 overrides cast the untyped holder to
 * BindingHolder and forward it to typed methods.
 */
package app.rulegroup.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

// @formatter:off
public class RuleGroupRestrictClockInToWithinGeoFencesModel
    extends RuleGroupRestrictClockInToWithinGeoFencesBase
    implements GeneratedModel, RuleGroupRestrictClockInToWithinGeoFencesBuilder {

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
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The superclass add must come first so the recorded state is that of the model as added.
    addWithDebugValidation(controller);
  }

  public void validateUnchangedBeforeBind(EpoxyViewHolder holder, BindingHolder object, int position) {
    // Catches edits made between addTo and binding, with the position in the message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    validateUnchangedOnBind((BindingHolder) object, position);
  }

  @Override
  public RuleGroupRestrictClockInToWithinGeoFencesModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RuleGroupRestrictClockInToWithinGeoFencesModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public RuleGroupRestrictClockInToWithinGeoFencesModel setOn(boolean isOn) {
    // onMutation precedes the write so a change to an already added model can be noticed; isOn
    // maps to the checked flag.
    onMutation();
    super.setChecked(isOn);
    return this;
  }

  @Override
  public RuleGroupRestrictClockInToWithinGeoFencesModel setOnToggle(Function1 onChanged) {
    onMutation();
    // Null is accepted here and handled by both equals and hashCode.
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
    if (!(o instanceof RuleGroupRestrictClockInToWithinGeoFencesModel)) {
      return false;
    }
    // The superclass comparison runs first; only if it passes are this class's flags and callback
    // checked.
    if (!super.equals(o)) {
      return false;
    }
    RuleGroupRestrictClockInToWithinGeoFencesModel that = (RuleGroupRestrictClockInToWithinGeoFencesModel) o;
    if (isDividerVisible() != that.isDividerVisible()) {
      return false;
    }
    if (isChecked() != that.isChecked()) {
      return false;
    }
    if (isSwitchEnabled() != that.isSwitchEnabled()) {
      return false;
    }
    // Callbacks are compared with their own equals, so distinct callback objects make otherwise
    // equal models differ.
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
    // Example: base hash 1, divider hidden, unchecked, enabled, no callback: 28629151, then
    // 887503681, then 1742840358 after int overflow wraps, then 1487509722 with overflow again.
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
    // Casts the untyped holder and routes to the typed z5, which defers to the superclass.
    z5((BindingHolder) object);
  }

  @Override
  public String toString() {
    return  "RuleGroupRestrictClockInToWithinGeoFences_{"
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
