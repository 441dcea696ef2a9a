package app.timecard.clock;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.G_2;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Adds chaining setters and equals and hashCode on top of ClockTimeCardStartDateModel. Every value
 * setter calls e5() before it writes.
 */
public class TimeCardClockStartTimeModel extends ClockTimeCardStartDateModel implements G_2, TimeCardClockStartTimeModelBuilder {
    
    @Override
    public boolean getEditable() {
        return super.getEditable();
    }

    @Override
    public boolean getButtonsEnabled() {
        return super.getButtonsEnabled();
    }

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
     * Date and time zone are compared by equals and the three flags by value. The two callbacks
     * count only as set or null, so swapping one non-null callback for another keeps two models
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)return true;
        if (!(o instanceof TimeCardClockStartTimeModel))return false;
        if (!super.equals(o)) return false;
        TimeCardClockStartTimeModel that = (TimeCardClockStartTimeModel) o;
        if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) {
            return false;
        }
        if (getTimeZone() != null ? !getTimeZone().equals(that.getTimeZone()) : that.getTimeZone() != null) {
            return false;
        }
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
    public void K0(Object obj, int i) {
        reportChangeDuringBind((BindingHolder) obj, i);
    }
    /**
     * Each callback adds 1 when set and 0 when null, matching the null-only check in equals.
     * Example: super hash 0, null date and zone, only editable true gives 31^4 = 923521.
     */
    @Override
    public int hashCode() {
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

    @Override
    public TimeCardClockStartTimeModel setDate(Date value) {
        e5();
        super.setDate3(value);
        return this;
    }
    /**
     * The two-argument callback is stored in onClicked.
     */
    @Override
    public TimeCardClockStartTimeModel setOnDateChanged(Function2 value) {
        e5();
        this.onClicked = value;
        return this;
    }
    /**
     * Stored in onAutomationInfoClicked, which equals checks only for null.
     */
    @Override
    public TimeCardClockStartTimeModel setOnTimeChanged(Function0 value) {
        e5();
        this.onAutomationInfoClicked = value;
        return this;
    }
    /**
     * Writes the buttonsEnabled state; toString reports it as isEnabled.
     */
    @Override
    public TimeCardClockStartTimeModel setEnabled(boolean value) {
        e5();
        super.setButtonsEnabled(value);
        return this;
    }
    @Override
    public TimeCardClockStartTimeModel setHasAutomation(boolean value) {
        e5();
        super.setAutomationInfoShown(value);
        return this;
    }
    /**
     * Unlike the value setters, setId and W4 do not call e5() first.
     */
    @Override
    public TimeCardClockStartTimeModel setId(CharSequence id) {
        super.X4(id);
        return this;
    }

    @Override
    public TimeCardClockStartTimeModel W4(long j) {
        super.W4(j);
        return this;
    }
    @Override
    public TimeCardClockStartTimeModel setEditable(boolean value) {
        e5();
        super.setEditable2(value);
        return this;
    }
    @Override
    public TimeCardClockStartTimeModel setTimeZone(TimeZone value) {
        e5();
        super.setTimeZone2(value);
        return this;
    }

    /**
     * Shows date, zone and the three flags; both callbacks are left out.
     */
    @Override
    public String toString() {
        return "TimeCardClockStartTimeModel_{date=" + getDate() + ", timeZone=" + getTimeZone() + ", isEditable=" + getEditable() + ", isEnabled=" + getButtonsEnabled() + ", hasAutomation=" + getAutomationInfoShown() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
