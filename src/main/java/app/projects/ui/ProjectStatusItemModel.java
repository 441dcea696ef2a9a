/*
 * Epoxy list model for a switch row, built on ProjectStatusBase. showDivider and onChange call
 * onMutation and then record the divider flag or the change callback, and text sets the model id.
 * The getters isChecked and isSwitchEnabled pass straight to the parent. addTo turns on debug
 * validation, which the bind hooks use to catch state edits after the model was added. equals and
 * hashCode weigh the divider, checked and enabled flags, and compare the callback with equals.
 */
package app.projects.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class ProjectStatusItemModel extends ProjectStatusBase
    implements GeneratedModel<BindingHolder>, ProjectStatusModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean isSwitchEnabled() {
    // Overridden only to pass through; equals, hashCode and toString read the enabled state
    // through this getter.
    return super.isSwitchEnabled();
  }

  @Override
  public boolean isChecked() {
    return super.isChecked();
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @NonNull
  @Override
  public ProjectStatusItemModel id(long id) {
    super.id(id);
    return this;
  }

  @NonNull
  @Override
  public ProjectStatusItemModel text(CharSequence text) {
    super.id(text);
    return this;
  }

  @NonNull
  @Override
  public ProjectStatusItemModel showDivider(boolean showDivider) {
    onMutation();
    // The divider flag is kept in the parent by setDividerVisible and read back through
    // isDividerVisible.
    super.setDividerVisible(showDivider);
    return this;
  }

  @NonNull
  @Override
  public ProjectStatusItemModel onChange(@Nullable Function1 onChange) {
    onMutation();
    // A null callback is accepted here, while the callback setters of the other item models in
    // this package take a non-null argument.
    this.onChanged = onChange;
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      @NonNull BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, @NonNull BindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void unbind(@NonNull BindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProjectStatusItemModel)) return false;
    if (!super.equals(o)) return false;
    ProjectStatusItemModel that = (ProjectStatusItemModel) o;
    if (isDividerVisible() != that.isDividerVisible()) return false;
    if (isChecked() != that.isChecked()) return false;
    if (isSwitchEnabled() != that.isSwitchEnabled()) return false;
    // Compared by equals, so a new callback instance makes the rebuilt model differ from the old
    // one.
    return !(onChanged != null ? !onChanged.equals(that.onChanged) : that.onChanged != null);
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + (isDividerVisible() ? 1 : 0);
    result = 31 * result + (isChecked() ? 1 : 0);
    result = 31 * result + (isSwitchEnabled() ? 1 : 0);
    // Example with super.hashCode() 0, the divider shown, checked, enabled and no callback: the
    // steps give 1, then 32, then 993, then 31*993 = 30783.
    result = 31 * result + (onChanged != null ? onChanged.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProjectStatusItemModel_{" +
        "showDivider=" + isDividerVisible() +
        ", isOn=" + isChecked() +
        ", isEnabled=" + isSwitchEnabled() +
        "}" + super.toString();
  }
}
