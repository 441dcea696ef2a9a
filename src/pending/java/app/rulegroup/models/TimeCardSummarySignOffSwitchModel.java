/*
 * Epoxy model for a sign-off switch row built on RuleGroupSwitchLayoutBase. Unlike the other
 * switch models it exposes setOn, which writes the checked state, alongside setters for key,
 * divider and change callback. addTo registers the model and runs debug validation; Epoxy's
 * Object-typed bind and unbind overloads cast to BindingHolder and hand off to the superclass.
 * equals and hashCode compare divider, checked and enabled state and the callback, so toggling
 * setOn between builds makes Epoxy rebind the row.
 */
package app.rulegroup.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

/**
 * Model for RuleGroupTimeCardTimeSummarySignOffSwitch.
 *
 */
public class TimeCardSummarySignOffSwitchModel extends RuleGroupSwitchLayoutBase implements GeneratedModel, TimeCardSummarySwitchBuilder {

  @Override
  public TimeCardSummarySignOffSwitchModel setKey(CharSequence key) {
    // Sets the Epoxy id from the key; this is the only setter here without a mutability check.
    super.id(key);
    return this;
  }

  @Override
  public TimeCardSummarySignOffSwitchModel setShowDivider(boolean b) {
    this.validateMutability();
    super.setDividerVisible(b);
    return this;
  }

  @Override
  public TimeCardSummarySignOffSwitchModel setOn(boolean b) {
    // Validated first so the switch state cannot change after the model has been handed to a
    // controller.
    this.validateMutability();
    // setOn writes the checked state; enabled state is left as the superclass holds it.
    super.setChecked(b);
    return this;
  }

  @Override
  public TimeCardSummarySignOffSwitchModel setOnChange(Function1 function1) {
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
    // Runs after the superclass add so the debug check sees the registered model.
    addWithDebugValidation(controller);
  }

  @Override
  public TimeCardSummarySignOffSwitchModel id(long id) {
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
    if (!(o instanceof TimeCardSummarySignOffSwitchModel)) return false;
    // Superclass equality is required before the switch fields are compared.
    if (!super.equals(o)) return false;
    TimeCardSummarySignOffSwitchModel that = (TimeCardSummarySignOffSwitchModel) o;
    if (this.isDividerVisible() != that.isDividerVisible()) {
      return false;
    }
    if (this.isChecked() != that.isChecked()) {
      return false;
    }
    if (this.isSwitchEnabled() != that.isSwitchEnabled()) {
      return false;
    }
    // Null-safe: equal only when both callbacks are null or the first's equals accepts the second.
    if (this.onChanged != null ? !this.onChanged.equals(that.onChanged) : that.onChanged != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With super hash 0, divider on, checked and disabled, no callback: 1, 32, 992, then 30752.
    result = 28629151 * result + (isDividerVisible() ? 1 : 0);
    result = 31 * result + (isChecked() ? 1 : 0);
    result = 31 * result + (isSwitchEnabled() ? 1 : 0);
    result = 31 * result + (onChanged != null ? onChanged.hashCode() : 0);
    return result;
  }

  @Override
  public void bind(float width, float height, int oldHeight, int newHeight, Object object) {
    // The cast to BindingHolder fails with ClassCastException for any other holder type.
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
    // Casts, then delegates to the typed unbind above.
    unbind((BindingHolder) object);
  }

  @Override
  public String toString() {
    return "RuleGroupTimeCardTimeSummarySignOffSwitch_{"
        + "showDivider=" + isDividerVisible()
        + ", isOn=" + isChecked()
        + ", isEnabled=" + isSwitchEnabled()
        + "}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, Object object,
      int position) {
    // Before each bind, warn receives a fixed message and the position.
    warnChangedBeforeBind(epoxyHolder, (BindingHolder) object, position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    warnChangedDuringBind((BindingHolder) object, position);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder parentView, BindingHolder holder, int position) {
    warn("The model was changed between being added to the controller and being bound.", position);
  }

  public void warnChangedDuringBind(BindingHolder holder, int position) {
    warn("The model was changed during the bind call.", position);
  }
}
