/*
 * Describes an Epoxy row that holds one selection flag and a selection-change callback. Setters
 * call onMutation and then write inherited state, and setTextSequence sets the id. equals and
 * hashCode compare the flag by value and the callback only by whether it is set. addTo records the
 * hash that both bind hooks recheck, so the model must be fully configured before it is added.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class ManagerSettingsProjectAccessAllowedItemModel extends AccessToAllProjectsBaseModel implements GeneratedModel, ManagerSettingsProjectAccessAllowedItemModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo must run before the hash is recorded for validation.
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
   * Any setter called after addTo changes hashCode, and this check reports it with the given
   * message.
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
  public boolean isSelected() {
    return super.isSelected();
  }

  @Override
  public ManagerSettingsProjectAccessAllowedItemModel isSelected(boolean isSelected) {
    onMutation();
    super.setSelected(isSelected);
    return this;
  }

  @Override
  public ManagerSettingsProjectAccessAllowedItemModel setOnSelectionChanged(
      Function1 onSelectionChanged) {
    // The callback is kept in the inherited onChange field.
    onMutation();
    this.onChange = onSelectionChanged;
    return this;
  }

  @Override
  public ManagerSettingsProjectAccessAllowedItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ManagerSettingsProjectAccessAllowedItemModel setTextSequence(CharSequence textSequence) {
    super.id(textSequence);
    return this;
  }

  /**
   * Callbacks count only by whether they are set, so swapping one lambda for another keeps the
   * rows equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ManagerSettingsProjectAccessAllowedItemModel)) return false;
    if (!super.equals(o)) return false;
    ManagerSettingsProjectAccessAllowedItemModel that = (ManagerSettingsProjectAccessAllowedItemModel) o;
    if (isSelected() != that.isSelected()) return false;
    if ((onChange == null) != (that.onChange == null)) return false;
    return true;
  }

  /**
   * Example: inherited hash 0, selected, callback set gives 0+1=1, then 31*1+1=32.
   */
  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int _result = super.hashCode() * 28629151;
    _result = _result + (isSelected() ? 1 : 0);
    _result = 31 * _result + (onChange != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ManagerSettingsProjectAccessAllowedItemModel_{" +
        "isSelected=" + isSelected() +
        "}" + super.toString();
  }

  public void onVisibilityStateChanged(int visibilityState, BindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }
}
