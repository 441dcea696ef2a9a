/*
 * Epoxy model for a project time approval row, built on ProjectTimeModel, holding a ProjectTime,
 * an approval status list, two flags and two one-argument callbacks. Each setter except setRanges
 * and id calls onMutation first. setSelected writes the base class's highlighted flag and
 * setLastItem writes its checked flag; isHighlighted and isChecked return them. addTo snapshots
 * the hash and the bind hooks compare against it, so every value in equals and hashCode must stay
 * fixed after adding.
 */
package app.projects.ui;

import viewbinding.BindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import java.util.List;
import kotlin.jvm.functions.Function1;
import app.activity.ProjectTime;

public class ProjectTimeApprovalListItemModel extends ProjectTimeModel implements GeneratedModel<BindingHolder>, ProjectTimeApprovalListItemModelBuilder {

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
  public ProjectTimeApprovalListItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProjectTimeApprovalListItemModel setRanges(Number... range) {
    // The numbers go to Epoxy's id(Number...) to form the model id; there is no onMutation call
    // here.
    super.id(range);
    return this;
  }

  @Override
  public ProjectTimeApprovalListItemModel setProjectTime(ProjectTime projectTime) {
    onMutation();
    this.projectTime = projectTime;
    return this;
  }

  @Override
  public ProjectTimeApprovalListItemModel setApprovalStatuses(List approvalStatuses) {
    onMutation();
    // The list reference is kept as given, and List.hashCode depends on the list's contents, so
    // editing the list after addTo also changes the hash.
    this.approvalStatuses = approvalStatuses;
    return this;
  }

  @Override
  public ProjectTimeApprovalListItemModel setSelected(boolean selected) {
    onMutation();
    // selected is stored in the highlighted flag, which isHighlighted reads.
    super.setHighlighted(selected);
    return this;
  }

  @Override
  public ProjectTimeApprovalListItemModel setLastItem(boolean lastItem) {
    onMutation();
    // lastItem is stored in the checked flag, which isChecked reads.
    super.setChecked(lastItem);
    return this;
  }

  @Override
  public ProjectTimeApprovalListItemModel setOnSelectListener(Function1 onCheckChanged) {
    onMutation();
    this.onCheckChanged = onCheckChanged;
    return this;
  }

  @Override
  public ProjectTimeApprovalListItemModel setOnActionListener(Function1 onItemClicked) {
    onMutation();
    this.onItemClicked = onItemClicked;
    return this;
  }

  @Override
  public boolean isChecked() {
    return super.isChecked();
  }

  @Override
  public boolean isHighlighted() {
    return super.isHighlighted();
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
    if (!(o instanceof ProjectTimeApprovalListItemModel)) return false;
    if (!super.equals(o)) return false;
    ProjectTimeApprovalListItemModel that = (ProjectTimeApprovalListItemModel) o;
    // Callbacks compare by nullness only. projectTime and the list compare by equals, with null
    // matching null, and the two flags compare by value.
    if ((onCheckChanged == null) != (that.onCheckChanged == null)) return false;
    if ((onItemClicked == null) != (that.onItemClicked == null)) return false;
    if (projectTime != null ? !projectTime.equals(that.projectTime) : that.projectTime != null) return false;
    if (approvalStatuses != null ? !approvalStatuses.equals(that.approvalStatuses) : that.approvalStatuses != null) return false;
    if (isChecked() != that.isChecked()) return false;
    if (isHighlighted() != that.isHighlighted()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Callback bits come first here: with super hash 0 and both callbacks set, the result is 1,
    // then 32, before projectTime's hash is mixed in.
    result = result + (onCheckChanged != null ? 1 : 0);
    result = 31 * result + (onItemClicked != null ? 1 : 0);
    result = 31 * result + (projectTime != null ? projectTime.hashCode() : 0);
    result = 31 * result + (approvalStatuses != null ? approvalStatuses.hashCode() : 0);
    result = 31 * result + (isChecked() ? 1 : 0);
    result = 31 * result + (isHighlighted() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // isSelected shows isChecked, which setLastItem sets, and isLastItem shows isHighlighted,
    // which setSelected sets.
    return "ProjectTimeApprovalListItemModel_{"
        + "projectTime=" + projectTime
        + ", approvalStatuses=" + approvalStatuses
        + ", isSelected=" + isChecked()
        + ", isLastItem=" + isHighlighted()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
