/*
 * Epoxy detail-row model built on BalanceItem that holds the reviewing employee. setReviewedBy
 * writes the employee into the superclass value after onMutation, while setKey and id only set the
 * Epoxy id. The Object-typed visibility and unbind overrides cast the holder to BindingHolder and
 * route through handleVisibilityChange, handleIndexChange and the typed unbind to the superclass.
 * addTo records the hash with Epoxy's debug validation, and the pre- and post-bind hooks throw if
 * the value or the info-icon flag, the inputs to equals and hashCode, changed since then.
 */
package app.timeoff.ui;

import app.access.EmployeeInfoLite;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import viewbinding.BindingHolder;

public class TimeOffDetailReviewedByModel extends BalanceItem
    implements GeneratedModel,
        TimeOffDetailReviewedByBuilder {

  public TimeOffDetailReviewedByModel() {
    super();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // The cast throws ClassCastException for any holder that is not a BindingHolder.
    warnChangedBeforeBind(holder, (BindingHolder) object, position);
  }

  public void warnChangedDuringBind(BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder holder, BindingHolder object,
      int position) {
    // Throws with this message if the hash has changed since addTo recorded it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TimeOffDetailReviewedByModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TimeOffDetailReviewedByModel setKey(CharSequence value) {
    // The key only sets the Epoxy id and is not preceded by onMutation.
    super.id(value);
    return this;
  }

  public void handleVisibilityChange(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, BindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Has to run after super.addTo, because it records the hash the bind checks compare against.
    addWithDebugValidation(controller);
  }

  public void handleIndexChange(int newIndex, BindingHolder object) {
    super.onVisibilityStateChanged(newIndex, object);
  }

  @Override
  public void handlePostBind(Object object, final int position) {
    warnChangedDuringBind((BindingHolder) object, position);
  }

  @Override
  public TimeOffDetailReviewedByModel setReviewedBy(EmployeeInfoLite reviewedBy) {
    onMutation();
    // The employee lands in the superclass value, which equals, hashCode and toString read through
    // getValue.
    super.setValue(reviewedBy);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TimeOffDetailReviewedByModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TimeOffDetailReviewedByModel that = (TimeOffDetailReviewedByModel) o;
    // The value is compared by value, with null matching only null, then the info-icon flag.
    if (getValue() != null ? !getValue().equals(that.getValue()) : that.getValue() != null) {
      return false;
    }
    if (hasInfoIcon() != that.hasInfoIcon()) {
      return false;
    }
    return true;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight,
      int totalViewWidth, Object object) {
    // Casts the holder to BindingHolder, with a ClassCastException for any other type; the super
    // call inside handleVisibilityChange is non-virtual and does not re-enter here.
    handleVisibilityChange(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, (BindingHolder) object);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with a super hash of 0, no value and the info icon set, the steps give 0, then
    // 31*0+1 = 1.
    result = 28629151 * result + (getValue() != null ? getValue().hashCode() : 0);
    result = 31 * result + (hasInfoIcon() ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int newIndex, Object object) {
    handleIndexChange(newIndex, (BindingHolder) object);
  }

  @Override
  public void unbind(Object object) {
    // Resolves to the BindingHolder overload below, which passes the holder to the superclass.
    unbind((BindingHolder) object);
  }

  @Override
  public String toString() {
    return "TimeOffsDetailReviewedBy_{"
        + "reviewedBy=" + getValue()
        + ", hasInvalidValue=" + hasInfoIcon()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }
}
