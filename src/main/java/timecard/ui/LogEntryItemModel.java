/*
 * Epoxy model that adds an int log id, an entry index, a TimeCardLog and a TimeZone to
 * TimeCardLogItemModel and keeps them fixed once the model is in a controller. The four data
 * setters call onMutation before writing and return this, so calls chain through
 * LogEntryItemModelBuilder. addTo registers the model and notes its add-time state, and
 * handlePreBind and handlePostBind later recheck that state by hash. So equals and hashCode have
 * to cover every field a setter writes.
 */
package timecard.ui;

import java.util.TimeZone;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.timecard9.TimeCardLog;
import viewbinding.BindingHolder;

public class LogEntryItemModel extends TimeCardLogItemModel implements GeneratedModel<BindingHolder>, LogEntryItemModelBuilder {
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, BindingHolder object, int position) {
    onChangedBeforeBind(epoxyHolder, object, position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo places the model in the controller, then addWithDebugValidation records that
    // controller and the current hashCode, the baseline both bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public LogEntryItemModel setEntryIndex(int entryIndex) {
    // onMutation runs before the write so Epoxy can reject a change to a model that is already
    // added to a controller.
    onMutation();
    super.setIndex(entryIndex);
    return this;
  }

  @Override
  public void handlePostBind(BindingHolder object, int position) {
    onChangedDuringBind(object, position);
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
  public LogEntryItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LogEntryItemModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  public void setBounds(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                        int visibleWidth, BindingHolder holder) {
    // Passes the visibility figures through to onVisibilityChanged unchanged; no model state is
    // written, so there is no onMutation call.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void setPosition(int position, BindingHolder holder) {
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public LogEntryItemModel setTimeCardId(int timeCardId) {
    onMutation();
    super.setLogId(timeCardId);
    return this;
  }

  @Override
  public LogEntryItemModel setTimeCardLog(TimeCardLog timeCardLog) {
    onMutation();
    super.timeCardLog = timeCardLog;
    return this;
  }

  @Override
  public LogEntryItemModel setTimeZone(TimeZone timeZone) {
    onMutation();
    super.timeZone = timeZone;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof LogEntryItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LogEntryItemModel that = (LogEntryItemModel) o;
    // Primitives are compared directly and objects null-safely: two nulls match, but a null
    // against a non-null does not.
    if (getLogId() != that.getLogId()) {
      return false;
    }
    if (getIndex() != that.getIndex()) {
      return false;
    }
    if (timeCardLog != null ? !timeCardLog.equals(that.timeCardLog) : that.timeCardLog != null) {
      return false;
    }
    if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) {
      return false;
    }
    return true;
  }


  @Override
  public int hashCode() {
    // The parent hash is scaled by a fixed multiplier and each field is folded in with the 31
    // step, wrapping on int overflow. With a parent hash of 0, logId 5, index 2 and both objects
    // null, the result goes 5, then 157, then 4867, then 150877.
    int result = super.hashCode() * 28629151;
    result += getLogId();
    result = 31 * result + getIndex();
    result = 31 * result + (timeCardLog != null ? timeCardLog.hashCode() : 0);
    result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
    return result;
  }



  @Override
  public String toString() {
    // The timeCardId and entryIndex labels print getLogId() and getIndex(), the values that
    // setTimeCardId and setEntryIndex pass on.
    return "LogEntryItemModel_{"
        + "timeCardId=" + getLogId()
        + ", entryIndex=" + getIndex()
        + ", timeCardLog=" + timeCardLog
        + ", timeZone=" + timeZone
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder holder) {
    super.unbind(holder);
  }
}
