/*
 * Epoxy list model for a selectable activity-type row, built on MultiChoiceItem. Its chained
 * setters store the details class, the selection flag and the click callback, and each one calls
 * onMutation first so a change made after the model is added to a controller is caught. addTo
 * registers the model and then turns on debug validation, which the pre-bind and post-bind hooks
 * use to check that nothing changed. equals and hashCode decide whether Epoxy sees a rebuilt model
 * as changed, and they count the callback only by whether it is set.
 */
package app.projects.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class ActivityTypeItemModel extends MultiChoiceItem
    implements GeneratedModel<BindingHolder>, ActivityTypeModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
    // Runs before binding, and its message marks a change made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean isSelected() {
    return super.isSelected();
  }

  @Override
  @NonNull public ActivityTypeItemModel detailsType(@Nullable Class detailsType) {
    onMutation();
    this.detailsType = detailsType;
    return this;
  }

  @Override
  public void handlePostBind(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @NonNull
  @Override
  public ActivityTypeItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @NonNull
  @Override
  public ActivityTypeItemModel id(@Nullable Number... numbers) {
    super.id(numbers);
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
  @NonNull
  public ActivityTypeItemModel isSelected(boolean isSelected) {
    onMutation();
    // Selection is stored through the parent's setSelected. The getter above reads it back, so
    // equals and hashCode see the same value.
    super.setSelected(isSelected);
    return this;
  }

  @Override
  @NonNull
  public ActivityTypeItemModel callback(@NonNull Function1 onClicked) {
    onMutation();
    this.onClicked = onClicked;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ActivityTypeItemModel)) return false;
    if (!super.equals(o)) return false;
    ActivityTypeItemModel that = (ActivityTypeItemModel) o;
    if (detailsType != null ? !detailsType.equals(that.detailsType) : that.detailsType != null) return false;
    if (isSelected() != that.isSelected()) return false;
    // Two models whose callbacks are different non-null objects still compare equal, so replacing
    // only the callback is not a change.
    return (onClicked == null) == (that.onClicked == null);
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + (detailsType != null ? detailsType.hashCode() : 0);
    // Example with super.hashCode() 0, no detailsType, selected and a callback: the steps give 0,
    // then 31*0+1 = 1, then 31*1+1 = 32. Int overflow wraps without error.
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (onClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ActivityTypeItemModel_{" +
        "detailsType=" + detailsType +
        ", isSelected=" + isSelected() +
        "}" + super.toString();
  }
}
