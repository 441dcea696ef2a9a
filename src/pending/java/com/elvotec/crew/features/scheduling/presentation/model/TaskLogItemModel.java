package com.elvotec.crew.features.scheduling.presentation.model;

import java.util.TimeZone;

import recurrence.HistoryEntry;
import viewbinding.BindingHolder;

/**
 * Epoxy model for one task log entry. Both setters call e5() before assigning the field and return
 * this for chaining.
 */
public class TaskLogItemModel extends LogEntryModel implements com.airbnb.epoxy.G_2, TaskLogItemModelBuilder {

    @Override
    public TaskLogItemModel setLogEntry(HistoryEntry.LogEntry logEntry) {
        e5();
        this.logEntry = logEntry;
        return this;
    }

    @Override
    public TaskLogItemModel setTimeZone(TimeZone timeZone) {
        // Same order as setLogEntry: e5() first, then the write.
        e5();
        this.timeZone = timeZone;
        return this;
    }

    @Override
    public TaskLogItemModel W4(long j) {
        super.W4(j);
        return this;
    }

    @Override
    public TaskLogItemModel id(CharSequence charSequence) {
        super.X4(charSequence);
        return this;
    }

    public void bindWithBounds(float f, float f2, int i, int i2, BindingHolder object) {
        super.v5(f, f2, i, i2, object);
    }

    public void bindWithPosition(int i, BindingHolder object) {
        super.w5(i, object);
    }

    @Override
    public void z5(BindingHolder object) {
        super.z5(object);
    }

    @Override
    public void h5(float f, float f2, int i, int i2, Object obj) {
        bindWithBounds(f, f2, i, i2, (BindingHolder) obj);
    }

    @Override
    public void i5(int i, Object obj) {
        bindWithPosition(i, (BindingHolder) obj);
    }

    @Override
    public void J4(com.airbnb.epoxy.p_2 controller) {
        super.J4(controller);
        K4(controller);
    }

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
        // logEntry and timeZone are compared null-safely; null equals only null.
        if(this.logEntry != null ? !this.logEntry.equals(model.logEntry) : model.logEntry != null) {
            return false;
        }

        if(this.timeZone != null ? !this.timeZone.equals(model.timeZone) : model.timeZone != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Covers only the superclass state and the two fields from equals. Example: super hash 1
        // with both fields null gives 28629151*31 = 887503681.
        return (super.hashCode() * 28629151 + (this.logEntry != null ? this.logEntry.hashCode() : 0)) * 31 + (this.timeZone != null ? this.timeZone.hashCode() : 0);
    }

    @Override
    public void m5(Object obj) {
        z5((BindingHolder) obj);
    }

    @Override
    public void A4(com.airbnb.epoxy.C_2 holder, Object obj, int i) {
        onModelChangedBeforeBind(holder, (BindingHolder) obj, i);
    }

    @Override
    public void K0(Object obj, int i) {
        // The cast throws ClassCastException if the holder is not a BindingHolder.
        onModelChangedDuringBind((BindingHolder) obj, i);
    }

    public void onModelChangedDuringBind(BindingHolder object, int i) {
        n5("The model was changed during the bind call.", i);
    }

    public void onModelChangedBeforeBind(com.airbnb.epoxy.C_2 holder, BindingHolder object, int i) {
        n5("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public String toString() {
        return "TaskLogItemModel_{logEntry=" + this.logEntry + ", timeZone=" + this.timeZone + "}" + super.toString();
    }
}
