/*
 * Epoxy model that adds an int count, an editable flag and a callback taking a
 * TimeTrackingItemModel and a Boolean to QuantityItemModel. The state setters call onMutation
 * before writing and return this for chaining through WorkersSelectionItemModelBuilder. addTo
 * records the add-time hash, which handlePreBind and handlePostBind recheck. equals and hashCode
 * also read hasInvalidValue and hasAutomation from the parent's getters.
 */
package timecard.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class WorkersSelectionItemModel extends QuantityItemModel implements GeneratedModel<BindingHolder>, WorkersSelectionItemModelBuilder {
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, BindingHolder object, int position) {
    onChangedBeforeBind(epoxyHolder, object, position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After super.addTo, addWithDebugValidation records the controller and the hashCode that is
    // later compared at bind time.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(BindingHolder object, int position) {
    onChangedDuringBind(object, position);
  }

  @Override
  public WorkersSelectionItemModel setCount(int count) {
    onMutation();
    // The count goes through the parent's setCount5 and is read back with getCount in equals and
    // hashCode.
    super.setCount5(count);
    return this;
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
  public WorkersSelectionItemModel setEditable5(boolean isEditable) {
    onMutation();
    super.markEditable(isEditable);
    return this;
  }

  @Override
  public WorkersSelectionItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WorkersSelectionItemModel setId(CharSequence id) {
    // The parent hashes the char sequence into the Epoxy id; there is no onMutation call here.
    super.id(id);
    return this;
  }

  @Override
  public WorkersSelectionItemModel setCallback(
      Function2<? super TimeTrackingItemModel, ? super Boolean, Unit> callback) {
    onMutation();
    // Stored as given; equality tracks only whether a callback is set.
    super.callback = callback;
    return this;
  }

  public void setBounds(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void setPosition(int position, BindingHolder holder) {
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof WorkersSelectionItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WorkersSelectionItemModel that = (WorkersSelectionItemModel) o;
    // The count and flags are compared directly and the callback by nullness, so swapping one
    // non-null lambda for another keeps the models equal.
    if (getCount() != that.getCount()) {
      return false;
    }
    if ((callback == null) != (that.callback == null)) {
      return false;
    }
    if (getHasInvalidValue() != that.getHasInvalidValue()) {
      return false;
    }
    if (getHasAutomation() != that.getHasAutomation()) {
      return false;
    }
    if (isEditable() != that.isEditable()) {
      return false;
    }
    return true;
  }


  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
    // With a parent hash of 0, count 3, no callback, both parent flags false and editable true,
    // the result goes 3, 93, 2883, 89373, then 2770564.
    result += getCount();
    result = 31 * result + (callback != null ? 1 : 0);
    result = 31 * result + (getHasInvalidValue() ? 1 : 0);
    result = 31 * result + (getHasAutomation() ? 1 : 0);
    result = 31 * result + (isEditable() ? 1 : 0);
    return result;
  }



  @Override
  public String toString() {
    // The callback is not printed.
    return "WorkersSelectionItemModel_{"
        + "count=" + getCount()
        + ", hasInvalidValue=" + getHasInvalidValue()
        + ", hasAutomation=" + getHasAutomation()
        + ", isEditable=" + isEditable()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
