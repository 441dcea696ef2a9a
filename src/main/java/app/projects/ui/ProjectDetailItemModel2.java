/*
 * Epoxy model for a project detail row that adds change checks and chainable setters over
 * ProjectDetailItemModel. projectDetail and both click setters call onMutation before writing.
 * addTo registers the model for debug validation, and the bind hooks then compare its state with
 * what was recorded when it was added. The id comes either from several numbers through setIds or
 * from one long. equals and hashCode read the project detail, and only whether each of the two
 * callbacks is set.
 */
package app.projects.ui;

import app.activity.ProjectDetail;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class ProjectDetailItemModel2
    extends ProjectDetailItemModel
    implements GeneratedModel,
               ProjectDetailItemModelBuilder
{

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, final Object dataBindingHolder, final int position) {
    // A holder that is not a BindingHolder throws ClassCastException here, before any check runs.
    errorChangedBeforeBind(epoxyHolder, (BindingHolder) dataBindingHolder, position);
  }


  public void errorChangedBeforeBind(final com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, final BindingHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position);
  }


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Follows super.addTo so the model is already in the controller when its state is recorded.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(final Object object, final int position) {
    errorChangedDuringBind((BindingHolder) object, position);
  }


  public void errorChangedDuringBind(final BindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }


  public void bindWithPosition(int position, BindingHolder object) {
    // Forwards to the superclass handler with the position unchanged.
    super.onVisibilityStateChanged(position, object);
  }


  public void bindWithDimensions(float visibleWidth, float visibleHeight, int absoluteX, int absoluteY, BindingHolder object) {
    super.onVisibilityChanged(visibleWidth, visibleHeight, absoluteX, absoluteY, object);
  }


  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }



  @Override
  public ProjectDetailItemModel2 projectDetail(ProjectDetail projectDetail) {
    onMutation();
    // Stored by reference, so later changes to the same object alter what equals and hashCode
    // return.
    this.projectDetail = projectDetail;
    return this;
  }


  @Override
  public ProjectDetailItemModel2 id(long id) {
    super.id(id);
    return this;
  }


  @Override
  public ProjectDetailItemModel2 setIds(Number... projectIds) {
    // Epoxy's varargs id folds the numbers, in order, into one long id, so the same numbers in the
    // same order give the same id.
    super.id(projectIds);
    return this;
  }


  @Override
  public ProjectDetailItemModel2 setOnDetailClick(Function1 onClicked) {
    onMutation();
    this.onClicked = onClicked;
    return this;
  }


  @Override
  public ProjectDetailItemModel2 setOnDeleteClick(Function1 onEditClicked) {
    onMutation();
    // The delete-click callback is kept in onEditClicked, which equals and hashCode test only for
    // null.
    this.onEditClicked = onEditClicked;
    return this;
  }


  @Override
  public String toString() {
    return "ProjectDetailItemModel_{projectDetail=" + projectDetail + "}" + super.toString();
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof ProjectDetailItemModel2)) {
      return false;
    }

    if (!super.equals(o)) {
      return false;
    }

    ProjectDetailItemModel2 that = (ProjectDetailItemModel2) o;

    // Null-safe: two null details match, and otherwise ProjectDetail's own equals decides.
    if (this.projectDetail != null ? !this.projectDetail.equals(that.projectDetail) : that.projectDetail != null) {
      return false;
    }
    if ((this.onClicked == null) != (that.onClicked == null)) {
      return false;
    }
    if ((this.onEditClicked == null) != (that.onEditClicked == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // For example, with both callbacks set, the last two steps each multiply by 31 and add 1.
    result = 28629151 * result + (projectDetail != null ? projectDetail.hashCode() : 0);
    result = 31 * result + (onClicked != null ? 1 : 0);
    result = 31 * result + (onEditClicked != null ? 1 : 0);
    return result;
  }
}
