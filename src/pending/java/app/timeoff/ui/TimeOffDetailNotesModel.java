/*
 * Epoxy detail-row model built on NoteItem that holds one LeaveRequest.Comment. setNote writes the
 * inherited note field after onMutation, and setValues and id only set the Epoxy id. The
 * Object-typed visibility and unbind overrides cast the holder to BindingHolder and forward
 * through handleVisibilityChange, handleIndexChange and the typed unbind to the superclass. addTo
 * records the hash for Epoxy's debug validation, and the bind hooks then throw if that hash
 * changed. equals and hashCode add only the note to the superclass result.
 */
package app.timeoff.ui;

import app.schedule2.LeaveRequest;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import viewbinding.BindingHolder;

public class TimeOffDetailNotesModel extends NoteItem
    implements GeneratedModel,
        TimeOffDetailNotesBuilder {

  public TimeOffDetailNotesModel() {
    super();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // The cast throws ClassCastException for a holder of any other type.
    warnChangedBeforeBind(holder, (BindingHolder) object, position);
  }

  public void warnChangedDuringBind(BindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder holder, BindingHolder object,
      int position) {
    // Throws with this message if the hash recorded in addTo no longer matches.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TimeOffDetailNotesModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TimeOffDetailNotesModel setValues(Number... values) {
    // Epoxy's id(Number...) combines every given number into a single id, and this setter does not
    // call onMutation.
    super.id(values);
    return this;
  }

  @Override
  public TimeOffDetailNotesModel setNote(LeaveRequest.Comment note) {
    onMutation();
    // onMutation runs first so that a change after the model is added can be reported by Epoxy's
    // debug validation.
    this.note = note;
    return this;
  }

  public void handleVisibilityChange(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, BindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  public void handleIndexChange(int newIndex, BindingHolder object) {
    super.onVisibilityStateChanged(newIndex, object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo, because it records the hash used by the later bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(Object object, final int position) {
    warnChangedDuringBind((BindingHolder) object, position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TimeOffDetailNotesModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TimeOffDetailNotesModel that = (TimeOffDetailNotesModel) o;
    // The note is compared by value, with null matching only null; it is the only field checked
    // after the superclass.
    if (note != null ? !note.equals(that.note) : that.note != null) {
      return false;
    }
    return true;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight,
      int totalViewWidth, Object object) {
    // The cast throws ClassCastException for a non-BindingHolder, and the super call inside
    // handleVisibilityChange does not dispatch back here.
    handleVisibilityChange(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, (BindingHolder) object);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with a super hash of 2 and no note, the result is 28629151*2+0 = 57258302.
    result = 28629151 * result + (note != null ? note.hashCode() : 0);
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
    return "TimeOffsDetailNotesModel_{"
        + "note=" + note
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }
}
