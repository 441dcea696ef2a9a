package app.timecard.clock;

import message.ErrorMessage;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.G_2;

import kotlin.jvm.functions.Function0;

/**
 * Adds chaining setters and value-based equals and hashCode on top of NotesModel. Every value
 * setter here calls e5() before it writes its field.
 */
public class TimeCardClockNotesSummaryModel extends NotesModel implements G_2, TimeCardClockSummaryBuilder {

    public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
        super.v5(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }
    public void handleVisibilityStateChanged(int visibilityState, BindingHolder holder) {
        super.w5(visibilityState, holder);
    }
    public void reportChangeDuringBind(BindingHolder holder, int position) {
        n5("The model was changed during the bind call.", position);
    }

    public void reportChangeBeforeBind(com.airbnb.epoxy.C_2 diffHelper, BindingHolder holder, int position) {
        n5("The model was changed between being added to the controller and being bound.", position);
    }
    /**
     * Equal only when super.equals agrees and note count, error and all three callbacks match by
     * equals; a null field matches only null. A new callback object that does not override equals
     * makes an otherwise identical model unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)return true;
        if (!(o instanceof TimeCardClockNotesSummaryModel))return false;
        if (!super.equals(o)) return false;
        TimeCardClockNotesSummaryModel that = (TimeCardClockNotesSummaryModel) o;
        if (getNoteCount() != null ? !getNoteCount().equals(that.getNoteCount()) : that.getNoteCount() != null) {
            return false;
        }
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
    public void K0(Object obj, int i) {
        reportChangeDuringBind((BindingHolder) obj, i);
    }
    /**
     * Folds the same fields as equals, in the same order, so equal models hash equally. A null
     * field adds 0.
     */
    @Override
    public int hashCode() {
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
    public void m5(Object obj) {
        unbind((BindingHolder) obj);
    }
    @Override
    public void J4(com.airbnb.epoxy.p_2 modelCollector) {
        super.J4(modelCollector);
        K4(modelCollector);
    }
    @Override
    public void A4(com.airbnb.epoxy.C_2 diffHelper, Object obj, int i) {
        reportChangeBeforeBind(diffHelper, (BindingHolder) obj, i);
    }
    @Override
    public void h5(float f, float f2, int i, int i2, Object obj) {
        handleVisibilityChanged(f, f2, i, i2, (BindingHolder) obj);
    }
    @Override
    public void i5(int i, Object obj) {
        handleVisibilityStateChanged(i, (BindingHolder) obj);
    }

    /**
     * Stored through setError; toString shows it as errorMessage.
     */
    @Override
    public TimeCardClockNotesSummaryModel setErrorMessage(ErrorMessage value) {
        e5();
        super.setError(value);
        return this;
    }
    @Override
    public TimeCardClockNotesSummaryModel setTotalNotes(Integer value) {
        e5();
        super.setNoteCount(value);
        return this;
    }
    @Override
    public TimeCardClockNotesSummaryModel setOnClick(Function0 value) {
        e5();
        this.onClick = value;
        return this;
    }
    @Override
    public TimeCardClockNotesSummaryModel setOnRetry(Function0 value) {
        e5();
        this.onRetry = value;
        return this;
    }
    @Override
    public TimeCardClockNotesSummaryModel setOnErrorDismiss(Function0 value) {
        e5();
        this.onErrorDismiss = value;
        return this;
    }
    @Override
    public TimeCardClockNotesSummaryModel setId(CharSequence id) {
        super.X4(id);
        return this;
    }

    @Override
    public TimeCardClockNotesSummaryModel W4(long j) {
        super.W4(j);
        return this;
    }

    /**
     * Shows only note count and error; the three callbacks are left out.
     */
    @Override
    public String toString() {
        return "TimeCardClockNotesSummaryModel_{totalNotes=" + getNoteCount() + ", errorMessage=" + getError() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
