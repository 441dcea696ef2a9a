package app.timecard.clock;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.G_2;

import kotlin.jvm.functions.Function0;

/**
 * Adds chaining setters and value-based equals and hashCode on top of ProjectTimeModel. Every
 * value setter calls e5() before it writes.
 */
public class TimeCardClockProjectTimeSummaryModel extends ProjectTimeModel implements G_2, TimeCardClockProjectTimeSummaryModelBuilder {
    
    @Override
    public boolean getInteractive() {
        return super.getInteractive();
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
     * Count, automatic flag and interactive flag are compared by value. onClick and
     * onAutomaticInfoClick are compared by equals, with null matching only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)return true;
        if (!(o instanceof TimeCardClockProjectTimeSummaryModel))return false;
        if (!super.equals(o)) return false;
        TimeCardClockProjectTimeSummaryModel that = (TimeCardClockProjectTimeSummaryModel) o;
        if (getCount() != that.getCount()) {
            return false;
        }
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
    public void K0(Object obj, int i) {
        reportChangeDuringBind((BindingHolder) obj, i);
    }
    /**
     * Same fields and order as equals, with booleans as 1 or 0. Example: super hash 0, count 2,
     * null callbacks and both flags false give 2 * 31^4 = 1847042.
     */
    @Override
    public int hashCode() {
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
    public TimeCardClockProjectTimeSummaryModel setProjectCount(int value) {
        e5();
        super.setCount(value);
        return this;
    }
    @Override
    public TimeCardClockProjectTimeSummaryModel setShowAutomatic(boolean value) {
        e5();
        super.setAutomaticProjectTime(value);
        return this;
    }
    @Override
    public TimeCardClockProjectTimeSummaryModel setEnabled(boolean value) {
        e5();
        super.setInteractive(value);
        return this;
    }
    /**
     * Fills onAutomaticInfoClick, not onClick; setOnNoteClick fills onClick. Both fields take part
     * in equals and hashCode.
     */
    @Override
    public TimeCardClockProjectTimeSummaryModel setOnErrorDismiss(Function0 value) {
        e5();
        this.onAutomaticInfoClick = value;
        return this;
    }
    @Override
    public TimeCardClockProjectTimeSummaryModel setOnNoteClick(Function0 value) {
        e5();
        this.onClick = value;
        return this;
    }
    /**
     * Unlike the value setters, setId and W4 do not call e5() first.
     */
    @Override
    public TimeCardClockProjectTimeSummaryModel setId(CharSequence id) {
        super.X4(id);
        return this;
    }

    @Override
    public TimeCardClockProjectTimeSummaryModel W4(long j) {
        super.W4(j);
        return this;
    }

    /**
     * Shows count and both flags under their builder names; both callbacks are left out.
     */
    @Override
    public String toString() {
        return "TimeCardClockProjectTimeSummaryModel_{projectCount=" + getCount() + ", showAutomatic=" + getAutomaticProjectTime() + ", isEnabled=" + getInteractive() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
