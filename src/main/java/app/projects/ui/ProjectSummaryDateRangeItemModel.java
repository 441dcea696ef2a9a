/*
 * Epoxy list model for a date range row, built on DateRangeItemModel. dateRange stores the range
 * through the parent's setDateRange, and onClick stores a callback that takes no argument, both
 * after calling onMutation. id(CharSequence) and text both set the model id. addTo turns on debug
 * validation, which the bind hooks rely on. equals and hashCode compare the range by value and
 * count the callback only by whether it is set.
 */
package app.projects.ui;

import androidx.annotation.NonNull;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.ClosedRange;
import viewbinding.BindingHolder;

public class ProjectSummaryDateRangeItemModel extends DateRangeItemModel
    implements GeneratedModel<BindingHolder>, ProjectSummaryDateRangeModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @NonNull
  @Override
  public ProjectSummaryDateRangeItemModel dateRange(ClosedRange dateRange) {
    onMutation();
    // The range is kept in the parent; equals, hashCode and toString all read it back through
    // getDateRange.
    super.setDateRange(dateRange);
    return this;
  }

  @Override
  public void handlePostBind(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @NonNull
  @Override
  public ProjectSummaryDateRangeItemModel id(long id) {
    super.id(id);
    return this;
  }

  @NonNull
  @Override
  public ProjectSummaryDateRangeItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @NonNull
  @Override
  public ProjectSummaryDateRangeItemModel text(CharSequence text) {
    // Same effect as id(CharSequence) above: the text only becomes the model id.
    super.id(text);
    return this;
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @NonNull
  @Override
  public ProjectSummaryDateRangeItemModel onClick(@NonNull Function0 onClick) {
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
    if (!(o instanceof ProjectSummaryDateRangeItemModel)) return false;
    if (!super.equals(o)) return false;
    ProjectSummaryDateRangeItemModel that = (ProjectSummaryDateRangeItemModel) o;
    if (getDateRange() != null ? !getDateRange().equals(that.getDateRange()) : that.getDateRange() != null) return false;
    // Only whether a callback is set matters, so rebuilding with a new callback object by itself
    // leaves the models equal.
    return (onClicked == null) == (that.onClicked == null);
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + (getDateRange() != null ? getDateRange().hashCode() : 0);
    // With super.hashCode() 0 and a null range, the first step gives 0, and a set callback then
    // gives 31*0+1 = 1.
    result = 31 * result + (onClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProjectSummaryDateRangeItemModel_{" +
        "dateRange=" + getDateRange() +
        "}" + super.toString();
  }
}
