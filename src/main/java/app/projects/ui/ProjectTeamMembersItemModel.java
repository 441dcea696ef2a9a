/*
 * Epoxy model for a team members row, built on CountedItemModel. count, setManagers and
 * setOnBindListener each call onMutation, then write the base class's count, its selected flag and
 * onClicked respectively. equals and hashCode also cover the base class's clear action, info icon
 * and enabled state, so changing any of these after addTo is reported by the bind-time hash check.
 */
package app.projects.ui;

import viewbinding.BindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function2;

public class ProjectTeamMembersItemModel extends CountedItemModel implements GeneratedModel<BindingHolder>, ProjectTeamMembersItemModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Hash snapshot that the report methods compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, BindingHolder dataBinding,
      int position) {
    reportChangeBetweenAddAndBind(epoxyHolder, dataBinding, position);
  }

  @Override
  public void handlePostBind(BindingHolder dataBinding, int position) {
    reportChangeDuringBind(dataBinding, position);
  }

  public void reportChangeDuringBind(BindingHolder dataBinding, int position) {
    // Runs after bind; a changed hash means bind code wrote to the model.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportChangeBetweenAddAndBind(EpoxyViewHolder epoxyViewHolder,
      BindingHolder dataBinding, int changedPosition) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", changedPosition);
  }

  @Override
  public ProjectTeamMembersItemModel count(int count) {
    onMutation();
    super.setCount(count);
    return this;
  }

  public boolean isSelected() {
    // Reads the selected flag that setManagers writes.
    return super.getSelected();
  }

  @Override
  public ProjectTeamMembersItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProjectTeamMembersItemModel setText(CharSequence text) {
    // Text becomes the model id via id(CharSequence), without calling onMutation.
    super.id(text);
    return this;
  }

  @Override
  public ProjectTeamMembersItemModel setManagers(boolean isManagers) {
    onMutation();
    super.setSelected(isManagers);
    return this;
  }

  @Override
  public ProjectTeamMembersItemModel setOnBindListener(Function2 onBind) {
    onMutation();
    // The two-argument callback is kept as onClicked, which equals tests only for null.
    this.onClicked = onBind;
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
    if (o == this) return true;
    if (!(o instanceof ProjectTeamMembersItemModel)) return false;
    if (!super.equals(o)) return false;
    ProjectTeamMembersItemModel that = (ProjectTeamMembersItemModel) o;
    if (getCount() != that.getCount()) return false;
    if (isSelected() != that.isSelected()) return false;
    if ((onClicked == null) != (that.onClicked == null)) return false;
    // Clear action and onClicked compare by nullness only; count and the flags compare by value.
    if ((getClearAction() == null) != (that.getClearAction() == null)) return false;
    if (hasInfoIcon() != that.hasInfoIcon()) return false;
    if (getEnabled() != that.getEnabled()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // With super hash 0, count 3, isSelected true and everything else null or false, the steps
    // give 3, 94, 2914, 90334, 2800354, 86810974.
    result = result + getCount();
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (onClicked != null ? 1 : 0);
    result = 31 * result + (getClearAction() != null ? 1 : 0);
    result = 31 * result + (hasInfoIcon() ? 1 : 0);
    result = 31 * result + (getEnabled() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels differ from the getters: isManagersField shows isSelected and hasInvalidValue shows
    // hasInfoIcon.
    return "ProjectTeamMembersItemModel_{"
        + "count=" + getCount()
        + ", isManagersField=" + isSelected()
        + ", hasInvalidValue=" + hasInfoIcon()
        + ", enabled=" + getEnabled()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
