/*
 * Epoxy model for a labeled option row that holds a ProjectAccessToggle and a two-argument change
 * callback. setOption stores the toggle through the parent's setEditOtherTimeCard, and
 * getEditOtherTimeCard reads it back. Every setter calls onMutation first. addTo records the hash
 * and both bind hooks check it, so setters belong before the model is added. equals and hashCode
 * cover the toggle, whether a callback is set, and hasInvalidValue.
 */
package app.forms;

import app.access.ProjectAccessToggle;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class ManagerSettingsEditOtherTimeCardModel extends LabeledOptionModel2
    implements GeneratedModel<BindingHolder>, ManagerSettingsEditOtherTimeCardBuilder {
  @Override
  public void handlePreBind(EpoxyViewHolder forAdapter, BindingHolder forData,
      int epoxyPosition) {
    // Fails when debug validation is on and the hash differs from the one addTo recorded, meaning
    // the model changed after it was added but before binding began.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", epoxyPosition);
  }

  @Override
  public ManagerSettingsEditOtherTimeCardModel setOption(ProjectAccessToggle option) {
    // Called before the write so that an already-added model is rejected while its toggle is still
    // unchanged.
    onMutation();
    super.setEditOtherTimeCard(option);
    return this;
  }

  @Override
  public void handlePostBind(BindingHolder forData, int epoxyPosition) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", epoxyPosition);
  }

  @Override
  public ManagerSettingsEditOtherTimeCardModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash that both bind hooks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public ManagerSettingsEditOtherTimeCardModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ManagerSettingsEditOtherTimeCardModel setOnChanged(Function2 onChanged) {
    onMutation();
    this.onChanged = onChanged;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ManagerSettingsEditOtherTimeCardModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ManagerSettingsEditOtherTimeCardModel that = (ManagerSettingsEditOtherTimeCardModel) o;
    if ((getEditOtherTimeCard() != null ? !getEditOtherTimeCard().equals(that.getEditOtherTimeCard()) : that.getEditOtherTimeCard() != null)) {
      return false;
    }
    // Callbacks compare by presence only, so two different non-null callbacks still count as
    // equal.
    if ((onChanged == null) != (that.onChanged == null)) {
      return false;
    }
    if (hasInvalidValue() != that.hasInvalidValue()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 31 to the fifth power
    int _result = super.hashCode() * 28629151;
    // A null toggle adds 0. Example with super.hashCode() as 0, no toggle, a callback set and
    // hasInvalidValue true: 0, then 1, then 32.
    _result = _result + (getEditOtherTimeCard() != null ? getEditOtherTimeCard().hashCode() : 0);
    _result = 31 * _result + (onChanged != null ? 1 : 0);
    _result = 31 * _result + (hasInvalidValue() ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ManagerSettingsEditOtherTimeCard_{editOtherTimeCard=" + getEditOtherTimeCard() + ", hasInvalidValue=" + hasInvalidValue() + "}" + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
