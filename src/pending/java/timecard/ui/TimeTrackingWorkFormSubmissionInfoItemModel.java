/*
 * Epoxy model that adds a TimeCardState.DisplayState and a no-argument click callback to
 * SignOffSubmissionInfoModel_. setState and setCallback call onMutation before writing and return
 * this for chaining through TimeTrackingWorkFormSubmissionInfoItemModelBuilder. addTo records the
 * add-time hash, which handlePreBind and handlePostBind compare with the current one, so both
 * fields appear in equals and hashCode.
 */
package timecard.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;
import app.timecard10.TimeCardState;
import viewbinding.BindingHolder;

public class TimeTrackingWorkFormSubmissionInfoItemModel extends SignOffSubmissionInfoModel_ implements GeneratedModel<BindingHolder>, TimeTrackingWorkFormSubmissionInfoItemModelBuilder {
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, BindingHolder object, int position) {
    onChangedBeforeBind(epoxyHolder, object, position);
  }

  /** Checks that the model was not changed during the bind call. */
  public void onChangedDuringBind(BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /** Checks that the model was not changed between being added to the controller and being bound. */
  public void onChangedBeforeBind(EpoxyViewHolder epoxyHolder, BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TimeTrackingWorkFormSubmissionInfoItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TimeTrackingWorkFormSubmissionInfoItemModel setId(CharSequence id) {
    // id(CharSequence) and id(long) only set the Epoxy id and skip onMutation.
    super.id(id);
    return this;
  }

  @Override
  public TimeTrackingWorkFormSubmissionInfoItemModel setCallback(
      Function0<kotlin.Unit> onClicked) {
    onMutation();
    super.callback = onClicked;
    return this;
  }

  public void setBounds(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo and stores the controller and the baseline hashCode for the bind
    // checks.
    addWithDebugValidation(controller);
  }

  public void setPosition(int position, BindingHolder holder) {
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public void handlePostBind(BindingHolder object, int position) {
    onChangedDuringBind(object, position);
  }

  @Override
  public TimeTrackingWorkFormSubmissionInfoItemModel setState(TimeCardState.DisplayState state) {
    onMutation();
    // The state is stored as given; null is allowed, and equals and hashCode treat it as a
    // distinct value.
    super.state = state;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof TimeTrackingWorkFormSubmissionInfoItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TimeTrackingWorkFormSubmissionInfoItemModel that = (TimeTrackingWorkFormSubmissionInfoItemModel) o;
    // The callback counts by nullness only and the state by equals, with two null states matching.
    if ((callback == null) != (that.callback == null)) {
      return false;
    }
    if (state != null ? !state.equals(that.state) : that.state != null) {
      return false;
    }
    return true;
  }


  @Override
  public int hashCode() {
    // With a parent hash of 0, a callback set and no state, the result goes 1, then 31.
    int result = super.hashCode() * 28629151;
    result += (callback != null ? 1 : 0);
    result = 31 * result + (state != null ? state.hashCode() : 0);
    return result;
  }



  @Override
  public String toString() {
    // Only the state is printed, followed by the parent's text.
    return "TimeTrackingWorkFormSubmissionInfoItemModel_{"
        + "state=" + state
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
