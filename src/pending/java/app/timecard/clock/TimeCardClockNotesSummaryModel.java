/*
 * Wraps NotesModel as an Epoxy model holding a nullable note count, an error message and three
 * callbacks (click, retry and error dismiss), all set through chaining setters. Once addTo has
 * registered the model for debug validation, Epoxy's handlePreBind and handlePostBind check that
 * its state has not changed since it was added. equals and hashCode compare all five values,
 * callbacks included, through their own equals and hashCode. These two methods therefore decide
 * whether the list treats the model as changed.
 */
package app.timecard.clock;

import message.ErrorMessage;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

/**
 * Adds chaining setters and value-based equals and hashCode on top of NotesModel. Every value
 * setter here calls onMutation() before it writes its field.
 */
public class TimeCardClockNotesSummaryModel extends NotesModel implements GeneratedModel, TimeCardClockSummaryBuilder {

    public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }
    public void handleVisibilityStateChanged(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }
    public void reportChangeDuringBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void reportChangeBeforeBind(com.airbnb.epoxy.EpoxyViewHolder diffHelper, BindingHolder holder, int position) {
        // Only position reaches the check; diffHelper and holder are taken to match the
        // handlePreBind signature.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
    @Override
    public boolean equals(Object o) {
        if (this == o)return true;
        if (!(o instanceof TimeCardClockNotesSummaryModel))return false;
        if (!super.equals(o)) return false;
        TimeCardClockNotesSummaryModel that = (TimeCardClockNotesSummaryModel) o;
        // The note count is a boxed Integer compared with equals, so 3 equals another 3 whatever
        // the instance, and null matches only null.
        if (getNoteCount() != null ? !getNoteCount().equals(that.getNoteCount()) : that.getNoteCount() != null) {
            return false;
        }
        // The three callbacks are compared with their own equals. Function objects without an
        // equals override count as equal only when they are the same instance.
        if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
            return false;
        }
        if (onErrorDismiss != null ? !onErrorDismiss.equals(that.onErrorDismiss) : that.onErrorDismiss != null) {
            return false;
        }
        if (onRetry != null ? !onRetry.equals(that.onRetry) : that.onRetry != null) {
            return false;
        }
        if (getError() != null ? !getError().equals(that.getError()) : that.getError() != null) {
            return false;
        }
        return true;
    }
    @Override
    public void handlePostBind(Object obj, int i) {
        reportChangeDuringBind((BindingHolder) obj, i);
    }
    @Override
    public int hashCode() {
        // Null values add 0. With super hash 0, note count 4 and everything else null, the steps
        // give 4, 124, 3844, 119164 and 3694084.
        int result = super.hashCode();
        // 28629151 is 31^5
        result = 28629151 * result + (getNoteCount() != null ? getNoteCount().hashCode() : 0);
        result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
        result = 31 * result + (onErrorDismiss != null ? onErrorDismiss.hashCode() : 0);
        result = 31 * result + (onRetry != null ? onRetry.hashCode() : 0);
        result = 31 * result + (getError() != null ? getError().hashCode() : 0);
        return result;
    }
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
        super.addTo(modelCollector);
        // Registration for debug validation follows the normal add so that the later bind checks
        // have a recorded state to compare against.
        addWithDebugValidation(modelCollector);
    }
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder diffHelper, Object obj, int i) {
        reportChangeBeforeBind(diffHelper, (BindingHolder) obj, i);
    }

    @Override
    public TimeCardClockNotesSummaryModel setErrorMessage(ErrorMessage value) {
        onMutation();
        super.setError(value);
        return this;
    }
    @Override
    public TimeCardClockNotesSummaryModel setTotalNotes(Integer value) {
        onMutation();
        super.setNoteCount(value);
        return this;
    }
    @Override
    public TimeCardClockNotesSummaryModel setOnClick(Function0 value) {
        onMutation();
        this.onClick = value;
        return this;
    }
    @Override
    public TimeCardClockNotesSummaryModel setOnRetry(Function0 value) {
        onMutation();
        this.onRetry = value;
        return this;
    }
    @Override
    public TimeCardClockNotesSummaryModel setOnErrorDismiss(Function0 value) {
        onMutation();
        this.onErrorDismiss = value;
        return this;
    }
    /**
     * Unlike the value setters, the two id setters skip onMutation() and change only the Epoxy id
     * through super.id.
     */
    @Override
    public TimeCardClockNotesSummaryModel setId(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public TimeCardClockNotesSummaryModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public String toString() {
        // Callbacks are omitted; the count and the error message are printed, followed by the
        // superclass text.
        return "TimeCardClockNotesSummaryModel_{totalNotes=" + getNoteCount() + ", errorMessage=" + getError() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
