/*
 * Epoxy model for the meal break reminders checkbox row built on ShowProjectsItem. The builder
 * names map to base setters: setEnabled to setCheckBoxEnabled, setChecked to setCheckBoxChecked
 * and setLabelRes to setTitleRes. These three and setOnCheckedChange each call onMutation before
 * writing. addTo records the added state, and the pre- and post-bind hooks check it. equals and
 * hashCode cover the title resource and the enabled and checked flags, but only whether a callback
 * is present, not which one. The h5, i5 and m5 overrides cast the untyped holder to BindingHolder
 * for the typed methods.
 */
package app.rulegroup.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function3;
import viewbinding.BindingHolder;

// @formatter:off
public class RuleGroupSettingsMealBreakRemindersModel
    extends ShowProjectsItem
    implements GeneratedModel, RuleGroupSettingsMealBreakRemindersBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // The cast throws ClassCastException if the bound object is not a BindingHolder.
    validateUnchangedBeforeBind(holder, (BindingHolder) object, position);
  }

  @Override
  public RuleGroupSettingsMealBreakRemindersModel setEnabled(boolean checkBoxEnabled) {
    // onMutation precedes the write so edits to an already added model can be noticed.
    onMutation();
    super.setCheckBoxEnabled(checkBoxEnabled);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Recording after the superclass add makes the added state the baseline for the bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public RuleGroupSettingsMealBreakRemindersModel setChecked(boolean checkBoxChecked) {
    onMutation();
    super.setCheckBoxChecked(checkBoxChecked);
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    validateUnchangedOnBind((BindingHolder) object, position);
  }

  public void validateUnchangedOnBind(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void validateUnchangedBeforeBind(EpoxyViewHolder holder, BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RuleGroupSettingsMealBreakRemindersModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RuleGroupSettingsMealBreakRemindersModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public RuleGroupSettingsMealBreakRemindersModel setOnCheckedChange(Function3 onCheckedChanges) {
    onMutation();
    // Writes the inherited field directly, accepting null; only its presence feeds equals and
    // hashCode.
    this.onCheckedChanges = onCheckedChanges;
    return this;
  }

  public void bindWithSize(float width, float height, int oldWidth, int oldHeight,
      BindingHolder object) {
    super.v5(width, height, oldWidth, oldHeight, object);
  }

  public void bindWithPosition(int position, BindingHolder object) {
    super.w5(position, object);
  }

  @Override
  public RuleGroupSettingsMealBreakRemindersModel setLabelRes(int labelRes) {
    onMutation();
    // The label is an integer resource id, stored as the base title resource.
    super.setTitleRes(labelRes);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RuleGroupSettingsMealBreakRemindersModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    // The variable has the base type, which is enough because every value compared below is read
    // through base getters or the inherited callback field.
    ShowProjectsItem that = (RuleGroupSettingsMealBreakRemindersModel) o;
    // Only null versus non-null counts, so replacing one callback with another leaves equals and
    // hashCode unchanged.
    if ((onCheckedChanges == null) != (that.onCheckedChanges == null)) {
      return false;
    }
    if (getTitleRes() != that.getTitleRes()) {
      return false;
    }
    if (getEnabled() != that.getEnabled()) {
      return false;
    }
    return getChecked() == that.getChecked();
  }

  @Override
  public void h5(float width, float height, int oldWidth, int oldHeight, Object object) {
    bindWithSize(width, height, oldWidth, oldHeight, (BindingHolder) object);
  }

  @Override
  public int hashCode() {
    // 28629151 is 31 to the fifth power.
    int result = super.hashCode() * 28629151 + (onCheckedChanges != null ? 1 : 0);
    // Example: base hash 0, a callback set, titleRes 5, enabled, unchecked gives 1, 36, 1117 and
    // 34627.
    result = 31 * result + getTitleRes();
    result = 31 * result + (getEnabled() ? 1 : 0);
    result = 31 * result + (getChecked() ? 1 : 0);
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
    // The textLabel entry prints the raw resource id number, not resolved text.
    return  "RuleGroupSettingsMealBreakRemindersModel_{"
        + "textLabel=" + getTitleRes()
        + ", checkBoxEnabled=" + getEnabled()
        + ", checkBoxChecked=" + getChecked()
        + "}"
        + super.toString();
  }

  @Override
  public void z5(BindingHolder object) {
    super.z5(object);
  }
}
// @formatter:on
