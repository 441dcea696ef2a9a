/*
 * Wraps ClockTimeCardStartDateModel as an Epoxy model configured through chaining setters for a
 * date, a time zone, three flags and two callbacks, each setter calling onMutation() before it
 * writes. addTo registers the model for debug validation, and Epoxy's handlePreBind and
 * handlePostBind then check that nothing changed since it was added. equals and hashCode compare
 * the date, the time zone and the flags by value but the callbacks only by whether they are set.
 * Replacing one non-null callback with another is therefore not seen as a change.
 */
package app.timecard.clock;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.GeneratedModel;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Adds chaining setters and equals and hashCode on top of ClockTimeCardStartDateModel. Every value
 * setter calls onMutation() before it writes.
 */
public class TimeCardClockStartTimeModel extends ClockTimeCardStartDateModel implements GeneratedModel, TimeCardClockStartTimeModelBuilder {
    
    @Override
    public boolean getEditable() {
        return super.getEditable();
    }

    @Override
    public boolean getButtonsEnabled() {
        return super.getButtonsEnabled();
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
     * Only position feeds the check; the other two parameters just mirror what handlePreBind
     * receives.
     */
    public void reportChangeBeforeBind(com.airbnb.epoxy.EpoxyViewHolder diffHelper, BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
    @Override
    public boolean equals(Object o) {
        if (this == o)return true;
        if (!(o instanceof TimeCardClockStartTimeModel))return false;
        if (!super.equals(o)) return false;
        TimeCardClockStartTimeModel that = (TimeCardClockStartTimeModel) o;
        // Date and TimeZone are compared with equals, so two distinct Date objects for the same
        // instant are equal, and a null matches only another null.
        if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) {
            return false;
        }
        if (getTimeZone() != null ? !getTimeZone().equals(that.getTimeZone()) : that.getTimeZone() != null) {
            return false;
        }
        // Callbacks count only by presence: a model with any non-null onClicked equals one with a
        // different non-null onClicked, provided everything else matches.
        if ((onClicked == null) != (that.onClicked == null)) {
            return false;
        }
        if (getEditable() != that.getEditable()) {
            return false;
        }
        if (getButtonsEnabled() != that.getButtonsEnabled()) {
            return false;
        }
        if (getAutomationInfoShown() != that.getAutomationInfoShown()) {
            return false;
        }
        if ((onAutomationInfoClicked == null) != (that.onAutomationInfoClicked == null)) {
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
        // Mirrors equals field by field so that equal models hash alike; each callback adds 1 when
        // set and 0 when null. Example with super hash 0, null date and zone, onClicked set,
        // editable true and the rest false or null: the steps give 0, 0, 1, 32, 992, 30752 and
        // 953312.
        int result = super.hashCode();
        // 28629151 is 31^5
        result = 28629151 * result + (getDate() != null ? getDate().hashCode() : 0);
        result = 31 * result + (getTimeZone() != null ? getTimeZone().hashCode() : 0);
        result = 31 * result + (onClicked != null ? 1 : 0);
        result = 31 * result + (getEditable() ? 1 : 0);
        result = 31 * result + (getButtonsEnabled() ? 1 : 0);
        result = 31 * result + (getAutomationInfoShown() ? 1 : 0);
        result = 31 * result + (onAutomationInfoClicked != null ? 1 : 0);
        return result;
    }
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder diffHelper, Object obj, int i) {
        reportChangeBeforeBind(diffHelper, (BindingHolder) obj, i);
    }

    @Override
    public TimeCardClockStartTimeModel setDate(Date value) {
        onMutation();
        super.setDate3(value);
        return this;
    }
    @Override
    public TimeCardClockStartTimeModel setOnDateChanged(Function2 value) {
        onMutation();
        // The date-changed callback is stored in onClicked, so replacing it with another non-null
        // function leaves equals and hashCode unchanged.
        this.onClicked = value;
        return this;
    }
    @Override
    public TimeCardClockStartTimeModel setOnTimeChanged(Function0 value) {
        onMutation();
        // The time-changed callback is stored in onAutomationInfoClicked, and equals and hashCode
        // count it only by presence.
        this.onAutomationInfoClicked = value;
        return this;
    }
    @Override
    public TimeCardClockStartTimeModel setEnabled(boolean value) {
        onMutation();
        // setEnabled writes the buttons-enabled flag, which toString reports as isEnabled.
        super.setButtonsEnabled(value);
        return this;
    }
    @Override
    public TimeCardClockStartTimeModel setHasAutomation(boolean value) {
        onMutation();
        super.setAutomationInfoShown(value);
        return this;
    }
    /**
     * Unlike the value setters, setId and W4 do not call onMutation() first.
     */
    @Override
    public TimeCardClockStartTimeModel setId(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public TimeCardClockStartTimeModel id(long j) {
        super.id(j);
        return this;
    }
    @Override
    public TimeCardClockStartTimeModel setEditable(boolean value) {
        onMutation();
        super.setEditable2(value);
        return this;
    }
    @Override
    public TimeCardClockStartTimeModel setTimeZone(TimeZone value) {
        onMutation();
        super.setTimeZone2(value);
        return this;
    }

    @Override
    public String toString() {
        // Callbacks are left out; only the five value fields appear, followed by the superclass
        // text.
        return "TimeCardClockStartTimeModel_{date=" + getDate() + ", timeZone=" + getTimeZone() + ", isEditable=" + getEditable() + ", isEnabled=" + getButtonsEnabled() + ", hasAutomation=" + getAutomationInfoShown() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
