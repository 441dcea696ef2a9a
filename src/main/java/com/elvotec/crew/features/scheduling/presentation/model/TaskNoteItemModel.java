/*
 * Wraps NoteModel as an Epoxy list row that shows a HistoryEntry.NoteEntry in a given TimeZone and
 * carries three callbacks: value changed, remove and action. Most setters write NoteModel's fields
 * directly, while setOnAction goes through updateOnAction, and each one calls onMutation() first.
 * addTo adds the model and records its state, and the bind hooks check hashCode() against that
 * record. Equality uses the note entry and time zone by value and the callbacks by presence only.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.TimeZone;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import recurrence.HistoryEntry;
import viewbinding.BindingHolder;

public class TaskNoteItemModel extends NoteModel implements GeneratedModel<BindingHolder>, TaskNoteItemModelBuilder {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo, because a state recorded before adding would not match what the
        // bind checks compare.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TaskNoteItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TaskNoteItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TaskNoteItemModel setNoteEntry(HistoryEntry.NoteEntry noteEntry) {
        onMutation();
        // onMutation() runs first, so an already-added model refuses the new entry before the
        // field changes.
        this.noteEntry = noteEntry;
        return this;
    }

    @Override
    public TaskNoteItemModel setOnRemove(Function1 onRemove) {
        onMutation();
        this.onRemove = onRemove;
        return this;
    }

    @Override
    public TaskNoteItemModel setOnAction(Function1 onAction) {
        onMutation();
        // Goes through the base class's updateOnAction, so equals and hashCode read the callback
        // back with getOnAction().
        super.updateOnAction(onAction);
        return this;
    }

    @Override
    public TaskNoteItemModel setOnValueChanged(Function2 onValueChanged) {
        onMutation();
        this.onValueChanged = onValueChanged;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public TaskNoteItemModel setTimeZone(TimeZone timeZone) {
        onMutation();
        this.timeZone = timeZone;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TaskNoteItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TaskNoteItemModel that = (TaskNoteItemModel) o;
        // The note entry and time zone compare with equals and null-safely, so two nulls count as
        // equal.
        if (noteEntry != null ? !noteEntry.equals(that.noteEntry) : that.noteEntry != null) {
            return false;
        }
        if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) {
            return false;
        }
        // All three callbacks count only by null-ness, so a fresh lambda on each build leaves the
        // model equal and avoids a rebind.
        if ((onValueChanged == null) != (that.onValueChanged == null)) {
            return false;
        }
        if ((onRemove == null) != (that.onRemove == null)) {
            return false;
        }
        return (getOnAction() == null) == (that.getOnAction() == null);
    }

    @Override
    public int hashCode() {
        // Each term folds in as (result + term) * 31; with every term 0, the result is
        // super.hashCode() * 28629151 * 31 * 31 * 31 * 31, wrapped by int overflow.
        int result = super.hashCode() * 28629151;
        result = (result + (noteEntry != null ? noteEntry.hashCode() : 0)) * 31;
        return (((result + (timeZone != null ? timeZone.hashCode() : 0)) * 31 + (onValueChanged != null ? 1 : 0)) * 31
                + (onRemove != null ? 1 : 0)) * 31 + (getOnAction() != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // Only the note entry and time zone are printed; the callbacks are left out.
        return "TaskNoteItemModel_{noteEntry=" + noteEntry + ", timeZone=" + timeZone + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }
}
