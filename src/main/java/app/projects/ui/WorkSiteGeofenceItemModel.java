/*
 * Epoxy list model for a selectable work site row, built on WorkSiteSelectItem. It implements no
 * builder interface, so setListener and workSite are plain chained setters. Both call onMutation
 * before writing the click callback or the work site. addTo turns on debug validation, which the
 * pre-bind and post-bind hooks use, and equals and hashCode compare the work site by value and
 * count the callback only by whether it is set.
 */
package app.projects.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.model.WorkSite;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class WorkSiteGeofenceItemModel extends WorkSiteSelectItem
    implements GeneratedModel<BindingHolder> {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @NonNull
  @Override
  public WorkSiteGeofenceItemModel id(long id) {
    super.id(id);
    return this;
  }

  @NonNull
  @Override
  public WorkSiteGeofenceItemModel id(@Nullable Number... ids) {
    // The numbers, which may be null, go to the parent's id(Number...), which derives one model id
    // from them.
    super.id(ids);
    return this;
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @NonNull
  public WorkSiteGeofenceItemModel setListener(@NonNull Function1 onClicked) {
    onMutation();
    // Writes the onClicked field, which equals and hashCode test only for null.
    this.onClicked = onClicked;
    return this;
  }

  @Override
  public void handlePostBind(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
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

  @NonNull
  public WorkSiteGeofenceItemModel workSite(@Nullable WorkSite workSite) {
    onMutation();
    // A null work site is allowed; equals then matches only another null work site, and hashCode
    // adds 0 for it.
    this.workSite = workSite;
    return this;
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
    if (!(o instanceof WorkSiteGeofenceItemModel)) return false;
    if (!super.equals(o)) return false;
    WorkSiteGeofenceItemModel that = (WorkSiteGeofenceItemModel) o;
    if (workSite != null ? !workSite.equals(that.workSite) : that.workSite != null) return false;
    return (onClicked == null) == (that.onClicked == null);
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + (workSite != null ? workSite.hashCode() : 0);
    // Example: super.hashCode() 0, a null work site and a set callback give 0, then 31*0+1 = 1.
    result = 31 * result + (onClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WorkSiteGeofenceItemModel_{" +
        "workSite=" + workSite +
        "}" + super.toString();
  }
}
