/*
 * Epoxy detail-row model built on RequestDateItem that holds a request date and the time zone it
 * belongs to. setRequestDate and setTimeZone each call onMutation before they write the inherited
 * fields, while setKey and id only set the Epoxy id. The Object-typed visibility and unbind
 * overrides cast the holder to BindingHolder and forward to the superclass through
 * handleVisibilityChange, handleIndexChange and the typed unbind. addTo records the hash, and the
 * bind hooks throw if the date, the zone or the info-icon flag changed after the model was added.
 */
package app.timeoff.ui;

import java.util.Date;
import java.util.TimeZone;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import viewbinding.BindingHolder;

public class TimeOffDetailRequestDateModel extends RequestDateItem
    implements GeneratedModel,
        TimeOffDetailRequestDateBuilder {

  public TimeOffDetailRequestDateModel() {
    super();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // Throws ClassCastException if the holder is not a BindingHolder.
    warnChangedBeforeBind(holder, (BindingHolder) object, position);
  }

  public void warnChangedDuringBind(BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder holder, BindingHolder object,
      int position) {
    // Throws with this message when the hash differs from the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TimeOffDetailRequestDateModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TimeOffDetailRequestDateModel setKey(CharSequence value) {
    // The key becomes the Epoxy id without an onMutation call.
    super.id(value);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so that the hash it records is the one the bind checks compare
    // against.
    addWithDebugValidation(controller);
  }

  public void handleVisibilityChange(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, BindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void handlePostBind(Object object, final int position) {
    warnChangedDuringBind((BindingHolder) object, position);
  }

  public void handleIndexChange(int newIndex, BindingHolder object) {
    super.onVisibilityStateChanged(newIndex, object);
  }

  @Override
  public TimeOffDetailRequestDateModel setRequestDate(Date requestDate) {
    onMutation();
    // The Date reference is stored as passed, so the change check only catches it being mutated
    // later if the hash moves; Date.hashCode follows the instant.
    this.requestDate = requestDate;
    return this;
  }

  @Override
  public TimeOffDetailRequestDateModel setTimeZone(TimeZone timeZone) {
    // Written after onMutation like the date, and it takes part in equals and hashCode.
    onMutation();
    this.timeZone = timeZone;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TimeOffDetailRequestDateModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TimeOffDetailRequestDateModel that = (TimeOffDetailRequestDateModel) o;
    // Date.equals compares the millisecond instant, so two Date objects for the same moment match;
    // null matches only null.
    if (requestDate != null ? !requestDate.equals(that.requestDate) : that.requestDate != null) {
      return false;
    }
    if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) {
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
    // Casts the holder to BindingHolder, throwing ClassCastException otherwise, and forwards
    // through handleVisibilityChange to the superclass.
    handleVisibilityChange(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, (BindingHolder) object);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with a super hash of 1, no date, no zone and no info icon, the steps give 28629151,
    // then 31*28629151 = 887503681, then 31*887503681, which wraps to 1742810335 as an int.
    result = 28629151 * result + (requestDate != null ? requestDate.hashCode() : 0);
    result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
    result = 31 * result + (hasInfoIcon() ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int newIndex, Object object) {
    handleIndexChange(newIndex, (BindingHolder) object);
  }

  @Override
  public void unbind(Object object) {
    // Resolves to the BindingHolder overload below, which hands off to the superclass.
    unbind((BindingHolder) object);
  }

  @Override
  public String toString() {
    return "TimeOffsDetailRequestDate_{"
        + "requestDate=" + requestDate
        + ", timeZone=" + timeZone
        + ", hasInvalidValue=" + hasInfoIcon()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }
}
