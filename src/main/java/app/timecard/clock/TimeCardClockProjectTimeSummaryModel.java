/*
 * Wraps ProjectTimeModel as an Epoxy model whose builder-style setters record a project count, two
 * flags and two click callbacks, each guarded by onMutation(). After addTo registers the model
 * with a controller, Epoxy calls handlePreBind and handlePostBind around binding, and both check
 * that the model's state has not changed since it was added. equals and hashCode cover the same
 * five values, so they decide when the list sees a change. toString reports only the count and the
 * two flags.
 */
package app.timecard.clock;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

/**
 * Adds chaining setters and value-based equals and hashCode on top of ProjectTimeModel. Every
 * value setter calls onMutation() before it writes.
 */
public class TimeCardClockProjectTimeSummaryModel extends ProjectTimeModel implements GeneratedModel, TimeCardClockProjectTimeSummaryModelBuilder {
    
    @Override
    public boolean getInteractive() {
        return super.getInteractive();
    }

    public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }
    public void handleVisibilityStateChanged(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }
    public void reportChangeDuringBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Only position goes into the check; diffHelper and holder are accepted to match the
     * handlePreBind call but are not read.
     */
    public void reportChangeBeforeBind(com.airbnb.epoxy.EpoxyViewHolder diffHelper, BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
    @Override
    public boolean equals(Object o) {
        if (this == o)return true;
        if (!(o instanceof TimeCardClockProjectTimeSummaryModel))return false;
        // The superclass comparison runs first, so any state ProjectTimeModel includes in its
        // equals must match before the five local values are compared.
        if (!super.equals(o)) return false;
        TimeCardClockProjectTimeSummaryModel that = (TimeCardClockProjectTimeSummaryModel) o;
        if (getCount() != that.getCount()) {
            return false;
        }
        // Callbacks are compared with their own equals. For function objects that keep Object's
        // identity equality, two separately created lambdas make the models unequal even if they
        // do the same thing.
        if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
            return false;
        }
        if (onAutomaticInfoClick != null ? !onAutomaticInfoClick.equals(that.onAutomaticInfoClick) : that.onAutomaticInfoClick != null) {
            return false;
        }
        if (getAutomaticProjectTime() != that.getAutomaticProjectTime()) {
            return false;
        }
        if (getInteractive() != that.getInteractive()) {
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
        // Each step multiplies by 31 in int arithmetic, which wraps on overflow. Example with a
        // super hash of 0, count 2, both callbacks null, automatic true and interactive false: the
        // steps give 2, then 62, 1922, 59583 and finally 1847073.
        int result = super.hashCode();
        // 28629151 is 31^5
        result = 28629151 * result + getCount();
        result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
        result = 31 * result + (onAutomaticInfoClick != null ? onAutomaticInfoClick.hashCode() : 0);
        result = 31 * result + (getAutomaticProjectTime() ? 1 : 0);
        result = 31 * result + (getInteractive() ? 1 : 0);
        return result;
    }
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
        super.addTo(modelCollector);
        // Registering for debug validation after the normal add is what lets the pre-bind and
        // post-bind checks compare later state against the state at add time.
        addWithDebugValidation(modelCollector);
    }
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder diffHelper, Object obj, int i) {
        reportChangeBeforeBind(diffHelper, (BindingHolder) obj, i);
    }

    @Override
    public TimeCardClockProjectTimeSummaryModel setProjectCount(int value) {
        onMutation();
        super.setCount(value);
        return this;
    }
    @Override
    public TimeCardClockProjectTimeSummaryModel setShowAutomatic(boolean value) {
        onMutation();
        super.setAutomaticProjectTime(value);
        return this;
    }
    @Override
    public TimeCardClockProjectTimeSummaryModel setEnabled(boolean value) {
        onMutation();
        super.setInteractive(value);
        return this;
    }
    @Override
    public TimeCardClockProjectTimeSummaryModel setOnErrorDismiss(Function0 value) {
        onMutation();
        // The dismiss callback is stored in onAutomaticInfoClick, so equals and hashCode see it
        // under that field.
        this.onAutomaticInfoClick = value;
        return this;
    }
    @Override
    public TimeCardClockProjectTimeSummaryModel setOnNoteClick(Function0 value) {
        onMutation();
        this.onClick = value;
        return this;
    }
    /**
     * Unlike the value setters, setId and W4 do not call onMutation() first.
     */
    @Override
    public TimeCardClockProjectTimeSummaryModel setId(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public TimeCardClockProjectTimeSummaryModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public String toString() {
        return "TimeCardClockProjectTimeSummaryModel_{projectCount=" + getCount() + ", showAutomatic=" + getAutomaticProjectTime() + ", isEnabled=" + getInteractive() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
