/*
 * Epoxy model for a time card note row, holding the Note, its TimeZone and three callbacks. The
 * callbacks are stored under different names: onChange goes to the superclass edit-click setter,
 * onSave to onPhotoClicked and onDelete to onAttachmentClicked. Each state setter calls onMutation
 * first, addTo records the hash, and the pre- and post-bind hooks fail if it has changed since.
 * equals and hashCode compare the note and time zone by value but the callbacks only by presence.
 */
package timecard.ui;

import viewbinding.BindingHolder;

import java.util.TimeZone;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.note.model.Note;

/**
 * Epoxy-generated model for a time card note item.
 */
public class NoteItemModel2 extends NoteItemModel implements com.airbnb.epoxy.GeneratedModel, NoteItemBuilder {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {

    bindChangedNote(holder, (BindingHolder) object, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Must follow super.addTo, so the hash it records is that of the model actually added.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePostBind(Object object, int position) {

    bindNote((BindingHolder) object, position);
  }

  public void bindNote(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void bindChangedNote(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * @param modelId ID to use for the item defined by this model. This must be
   *                unique among models in the list, or an exception will be thrown.
   */
  @Override
  public NoteItemModel2 id(long modelId) {
    super.id(modelId);
    return this;
  }

  @Override
  public NoteItemModel2 setIds(Number... ids) {
    // Forwards to Epoxy's id(Number...), folding the numbers in order into one long id; unlike the
    // other setters, it writes no field here.
    super.id(ids);
    return this;
  }

  @Override
  public NoteItemModel2 setNote(Note note) {
    onMutation();
    this.note = note;
    return this;
  }

  @Override
  public NoteItemModel2 setTimeZone(TimeZone timeZone) {
    onMutation();
    this.timeZone = timeZone;
    return this;
  }

  @Override
  public NoteItemModel2 setOnChange(Function1 onChange) {
    onMutation();
    // Stored through the superclass setter, so equals and hashCode read it back with
    // getOnEditClicked().
    super.setOnEditClicked(onChange);
    return this;
  }

  @Override
  public NoteItemModel2 setOnSave(Function2 onSave) {
    onMutation();
    // The save callback is kept in onPhotoClicked; code reading that field receives this
    // two-argument function.
    this.onPhotoClicked = onSave;
    return this;
  }

  @Override
  public NoteItemModel2 setOnDelete(Function1 onDelete) {
    onMutation();
    // The delete callback is kept in onAttachmentClicked.
    this.onAttachmentClicked = onDelete;
    return this;
  }


  public void layoutNote(float previouslyVisibleHeight, float visibleHeight, int visibleWidth,
    int visibleAreaTop, BindingHolder object) {
    super.onVisibilityChanged(previouslyVisibleHeight, visibleHeight, visibleWidth, visibleAreaTop, object);
  }


  public void setNoteVisibility(int visibilityState, BindingHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }


  @Override
  public void unbind(BindingHolder object) {

    super.unbind(object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;
    if (!(o instanceof NoteItemModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    NoteItemModel2 that = (NoteItemModel2) o;
    that.getClass();
    if (note != null ? !note.equals(that.note) : that.note != null) {
      return false;
    }
    // A null zone equals only another null zone.
    if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) {
      return false;
    }
    // The three callbacks count only by presence: new non-null lambdas on each rebuild keep the
    // row equal, so Epoxy's diff does not rebind it for them.
    if ((getOnEditClicked() == null) != (that.getOnEditClicked() == null)) {
      return false;
    }
    if ((onPhotoClicked == null) != (that.onPhotoClicked == null)) {
      return false;
    }
    if ((onAttachmentClicked == null) != (that.onAttachmentClicked == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
    result = result + (note != null ? note.hashCode() : 0);
    // Each later term multiplies the running hash by 31 and adds the next part; each callback adds
    // 1 when set, matching equals.
    result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
    result = 31 * result + (getOnEditClicked() != null ? 1 : 0);
    result = 31 * result + (onPhotoClicked != null ? 1 : 0);
    result = 31 * result + (onAttachmentClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TimeCardNoteItemModel_{"
        + "note=" + note
        + ", timeZone=" + timeZone
        + "}" + super.toString();
  }
}
