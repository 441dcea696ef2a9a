/*
 * Epoxy model for a project activity row, holding a ProjectActivity and four callbacks on fields
 * of ProjectActivityModel. Each builder method fills a differently named field after calling
 * onMutation: onSelect sets onAttachmentClicked, onLongClick sets onDetailsLinkClicked, onBind
 * sets onPhotoClicked, onToggle sets onProjectsLinkClicked and sortOption sets projectActivity.
 * addTo snapshots the hash and the bind hooks re-check it.
 */
package app.projects.ui;

import viewbinding.BindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.activity.ProjectActivity;

public class ProjectActivityItemModel extends ProjectActivityModel implements GeneratedModel<BindingHolder>, ProjectListModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records hashCode once the model is in the controller; the report methods compare later
    // hashes against it.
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
    // Runs after bind, so a hash change here means the bind code itself altered the model.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportChangeBetweenAddAndBind(EpoxyViewHolder epoxyViewHolder,
      BindingHolder dataBinding, int changedPosition) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", changedPosition);
  }

  @Override
  public ProjectActivityItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProjectActivityItemModel text(CharSequence text) {
    // Text only feeds the model id via id(CharSequence); there is no onMutation call.
    super.id(text);
    return this;
  }

  @Override
  public ProjectActivityItemModel onSelect(Function1 onAttachmentClicked) {
    onMutation();
    this.onAttachmentClicked = onAttachmentClicked;
    return this;
  }

  @Override
  public ProjectActivityItemModel onLongClick(Function1 onDetailsLinkClicked) {
    onMutation();
    this.onDetailsLinkClicked = onDetailsLinkClicked;
    return this;
  }

  @Override
  public ProjectActivityItemModel onBind(Function2 onPhotoClicked) {
    onMutation();
    this.onPhotoClicked = onPhotoClicked;
    return this;
  }

  @Override
  public ProjectActivityItemModel onToggle(Function1 onProjectsLinkClicked) {
    onMutation();
    this.onProjectsLinkClicked = onProjectsLinkClicked;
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
  public ProjectActivityItemModel sortOption(ProjectActivity projectActivity) {
    // projectActivity enters hashCode, so changing it after addTo is reported by the bind-time
    // hash check.
    onMutation();
    this.projectActivity = projectActivity;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProjectActivityItemModel)) return false;
    if (!super.equals(o)) return false;
    ProjectActivityItemModel that = (ProjectActivityItemModel) o;
    // Only projectActivity compares by value. The four callbacks compare by nullness, so replacing
    // one set lambda with another does not make two models unequal.
    if (projectActivity != null ? !projectActivity.equals(that.projectActivity) : that.projectActivity != null) return false;
    if ((onDetailsLinkClicked == null) != (that.onDetailsLinkClicked == null)) return false;
    if ((onProjectsLinkClicked == null) != (that.onProjectsLinkClicked == null)) return false;
    if ((onPhotoClicked == null) != (that.onPhotoClicked == null)) return false;
    if ((onAttachmentClicked == null) != (that.onAttachmentClicked == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Each step multiplies by 31. With super hash 0, a null activity and all four callbacks set,
    // the result runs 0, 1, 32, 993, 30784.
    result = result + (projectActivity != null ? projectActivity.hashCode() : 0);
    result = 31 * result + (onDetailsLinkClicked != null ? 1 : 0);
    result = 31 * result + (onProjectsLinkClicked != null ? 1 : 0);
    result = 31 * result + (onPhotoClicked != null ? 1 : 0);
    result = 31 * result + (onAttachmentClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Callbacks are left out; only the activity comes before the superclass text.
    return "ProjectActivityItemModel_{"
        + "projectActivity=" + projectActivity
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
