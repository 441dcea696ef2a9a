/*
 * Describes one task history entry as an Epoxy model holding a HistoryEntry.LogEntry and the
 * TimeZone it is shown in. Both values feed equals and hashCode. addTo records that state when the
 * model joins a controller, and the pre- and post-bind hooks report any change made after that.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.TimeZone;

import recurrence.HistoryEntry;
import viewbinding.BindingHolder;

/**
 * Epoxy model for one task log entry. Both setters call onMutation() before assigning the field and return
 * this for chaining.
 */
public class TaskLogItemModel extends LogEntryModel implements com.airbnb.epoxy.GeneratedModel, TaskLogItemModelBuilder {

    /**
     * Null is accepted here; equals treats a null entry as its own value and hashCode folds it in
     * as 0.
     */
    @Override
    public TaskLogItemModel setLogEntry(HistoryEntry.LogEntry logEntry) {
        onMutation();
        this.logEntry = logEntry;
        return this;
    }

    @Override
    public TaskLogItemModel setTimeZone(TimeZone timeZone) {
        // Same order as setLogEntry: onMutation() first, then the write.
        onMutation();
        this.timeZone = timeZone;
        return this;
    }

    @Override
    public TaskLogItemModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public TaskLogItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public void bindWithBounds(float f, float f2, int i, int i2, BindingHolder object) {
        super.onVisibilityChanged(f, f2, i, i2, object);
    }

    public void bindWithPosition(int i, BindingHolder object) {
        super.onVisibilityStateChanged(i, object);
    }

    @Override
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }



    /**
     * addWithDebugValidation follows super.addTo, so the recorded hash matches the model as added.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Both fields use null-aware equals: two models with a null timeZone match, while a null zone
     * against a set one does not.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TaskLogItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TaskLogItemModel model = (TaskLogItemModel)obj;
        if(this.logEntry != null ? !this.logEntry.equals(model.logEntry) : model.logEntry != null) {
            return false;
        }

        if(this.timeZone != null ? !this.timeZone.equals(model.timeZone) : model.timeZone != null) {
            return false;
        }

        return true;
    }

    /**
     * Example: super hash 0, logEntry hash 10 and timeZone null give (0 times the constant plus
     * 10) times 31 plus 0, which is 310.
     */
    @Override
    public int hashCode() {
        return (super.hashCode() * 28629151 + (this.logEntry != null ? this.logEntry.hashCode() : 0)) * 31 + (this.timeZone != null ? this.timeZone.hashCode() : 0);
    }


    /**
     * The cast throws ClassCastException for a holder that is not a BindingHolder; the check
     * raises an error if the hash changed since addTo.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        onModelChangedBeforeBind(holder, (BindingHolder) obj, i);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        onModelChangedDuringBind((BindingHolder) obj, i);
    }

    public void onModelChangedDuringBind(BindingHolder object, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Prints both fields under fixed keys, then appends super.toString().
     */
    @Override
    public String toString() {
        return "TaskLogItemModel_{logEntry=" + this.logEntry + ", timeZone=" + this.timeZone + "}" + super.toString();
    }
}
