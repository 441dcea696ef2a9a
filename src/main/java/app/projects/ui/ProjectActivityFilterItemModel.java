/*
 * Epoxy list model for a report filter entry, built on FilterItemModel. filter and labelId write
 * through the parent's setFilterState and setCount, onClick stores a callback that takes no
 * argument, and each setter calls onMutation first so edits after addTo are caught. equals and
 * hashCode read the same values back through getFilterState and getCount. Unlike the geofence,
 * activity-type and date-range models, this one compares the callback with equals, so a different
 * callback instance makes two models unequal.
 */
package app.projects.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.activity.ReportFilter;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;
import viewbinding.BindingHolder;

public class ProjectActivityFilterItemModel extends FilterItemModel
    implements GeneratedModel<BindingHolder>, ProjectActivityFilterModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @NonNull
  @Override
  public ProjectActivityFilterItemModel filter(@Nullable ReportFilter filterEnum) {
    onMutation();
    // The filter state lives in the parent and may be null. equals then matches only another null
    // state, and hashCode adds 0 for it.
    super.setFilterState(filterEnum);
    return this;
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
  public ProjectActivityFilterItemModel id(long id) {
    super.id(id);
    return this;
  }

  @NonNull
  @Override
  public ProjectActivityFilterItemModel id(CharSequence text) {
    super.id(text);
    return this;
  }

  @NonNull
  @Override
  public ProjectActivityFilterItemModel labelId(int labelId) {
    onMutation();
    // The labelId argument is kept through setCount, so getCount returns it, and toString prints
    // that value under the labelId key.
    super.setCount(labelId);
    return this;
  }

  @NonNull
  @Override
  public ProjectActivityFilterItemModel onClick(@NonNull Function0 onClick) {
    onMutation();
    this.onClicked = onClick;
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
    if (!(o instanceof ProjectActivityFilterItemModel)) return false;
    if (!super.equals(o)) return false;
    ProjectActivityFilterItemModel that = (ProjectActivityFilterItemModel) o;
    if (getFilterState() != null ? !getFilterState().equals(that.getFilterState()) : that.getFilterState() != null) return false;
    if (getCount() != that.getCount()) return false;
    // Callbacks are compared with equals, so two distinct callback objects make the models unequal
    // even if they act alike.
    return !(onClicked != null ? !onClicked.equals(that.onClicked) : that.onClicked != null);
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + (getFilterState() != null ? getFilterState().hashCode() : 0);
    // The count is added as it is. Example: super.hashCode() 0, a null filter and a count of 3
    // give 0, then 31*0+3 = 3, and a null callback then gives 31*3+0 = 93.
    result = 31 * result + (getCount());
    result = 31 * result + (onClicked != null ? onClicked.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProjectActivityFilterItemModel_{" +
        "filter=" + getFilterState() +
        ", labelId=" + getCount() +
        "}" + super.toString();
  }
}
