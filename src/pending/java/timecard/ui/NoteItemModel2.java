package timecard.ui;

import viewbinding.BindingHolder;

import java.util.TimeZone;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.note.model.Note;

/**
 * Epoxy-generated model for a time card note item.
 */
public class NoteItemModel2 extends NoteItemModel implements com.airbnb.epoxy.G_2, NoteItemBuilder {

  /**
   * Forwards with the holder cast to BindingHolder; any other type throws ClassCastException.
   */
  @Override
  public void A4(com.airbnb.epoxy.C_2 holder, Object object, int position) {

    bindChangedNote(holder, (BindingHolder) object, position);
  }

  @Override
  public void J4(com.airbnb.epoxy.p_2 modelCollector) {
    super.J4(modelCollector);
    K4(modelCollector);
  }

  @Override
  public void K0(Object object, int position) {

    bindNote((BindingHolder) object, position);
  }

  public void bindNote(BindingHolder object, int position) {
    n5("The model was changed during the bind call.", position);
  }

  public void bindChangedNote(com.airbnb.epoxy.C_2 holder, BindingHolder object, int position) {
    n5("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * @param modelId ID to use for the item defined by this model. This must be
   *                unique among models in the list, or an exception will be thrown.
   */
  @Override
  public NoteItemModel2 W4(long modelId) {
    super.W4(modelId);
    return this;
  }

  @Override
  public NoteItemModel2 setIds(Number... ids) {
    super.Z4(ids);
    return this;
  }

  @Override
  public NoteItemModel2 setNote(Note note) {
    e5();
    this.note = note;
    return this;
  }

  @Override
  public NoteItemModel2 setTimeZone(TimeZone timeZone) {
    e5();
    this.timeZone = timeZone;
    return this;
  }

  /**
   * Kept through setOnEditClicked and read back with getOnEditClicked().
   */
  @Override
  public NoteItemModel2 setOnChange(Function1 onChange) {
    e5();
    super.setOnEditClicked(onChange);
    return this;
  }

  /**
   * onSave is kept in onPhotoClicked, and equals and hashCode read it from there.
   */
  @Override
  public NoteItemModel2 setOnSave(Function2 onSave) {
    e5();
    this.onPhotoClicked = onSave;
    return this;
  }

  /**
   * onDelete is kept in onAttachmentClicked.
   */
  @Override
  public NoteItemModel2 setOnDelete(Function1 onDelete) {
    e5();
    this.onAttachmentClicked = onDelete;
    return this;
  }

  @Override
  public void h5(float previouslyVisibleHeight, float visibleHeight, int visibleWidth,
    int visibleAreaTop, Object object) {

    layoutNote(previouslyVisibleHeight, visibleHeight, visibleWidth, visibleAreaTop, (BindingHolder) object);
  }

  public void layoutNote(float previouslyVisibleHeight, float visibleHeight, int visibleWidth,
    int visibleAreaTop, BindingHolder object) {
    super.v5(previouslyVisibleHeight, visibleHeight, visibleWidth, visibleAreaTop, object);
  }

  @Override
  public void i5(int visibilityState, Object object) {

    setNoteVisibility(visibilityState, (BindingHolder) object);
  }

  public void setNoteVisibility(int visibilityState, BindingHolder object) {
    super.w5(visibilityState, object);
  }

  /**
   * Forwards to unbind with the holder cast.
   */
  @Override
  public void m5(Object object) {
    unbind((BindingHolder) object);
  }

  @Override
  public void unbind(BindingHolder object) {

    super.unbind(object);
  }

  /**
   * Note and time zone compare by value. The three callbacks compare only by whether they are set,
   * so swapping one set callback for another keeps the models equal.
   */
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
    if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) {
      return false;
    }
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

  /**
   * Same field order as equals. Example: with note and time zone null and all three callbacks set,
   * the result is (((S*31)*31 + 1)*31 + 1)*31 + 1, where S is the scaled superclass hash.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
    result = result + (note != null ? note.hashCode() : 0);
    result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
    result = 31 * result + (getOnEditClicked() != null ? 1 : 0);
    result = 31 * result + (onPhotoClicked != null ? 1 : 0);
    result = 31 * result + (onAttachmentClicked != null ? 1 : 0);
    return result;
  }

  /**
   * The callbacks are left out of the text.
   */
  @Override
  public String toString() {
    return "TimeCardNoteItemModel_{"
        + "note=" + note
        + ", timeZone=" + timeZone
        + "}" + super.toString();
  }
}
