package allocations;

import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.G_2;
import com.airbnb.epoxy.p_2;

import java.util.TimeZone;

import app.timecard9.TimeCardBreak;
import viewbinding.BindingHolder;

public class BreakOverlapInfoItemModel_ extends BreakOverlapInfoModel implements G_2, BreakOverlapInfoItemModelBuilder {
    @Override
    public void J4(p_2 controller) {
        super.J4(controller);
        K4(controller);
    }

    /**
     * A4 gives the change-before-bind message and K0 the change-during-bind message.
     */
    @Override
    public void A4(C_2 holder, Object object, int i) {
        rejectChangeBeforeBind(holder, (BindingHolder) object, i);
    }

    @Override
    public void K0(Object object, int i) {
        rejectChangeDuringBind((BindingHolder) object, i);
    }

    public void rejectChangeDuringBind(BindingHolder bindingHolder, int i) {
        n5("The model was changed during the bind call.", i);
    }

    public void rejectChangeBeforeBind(C_2 holder, BindingHolder bindingHolder, int i) {
        n5("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public BreakOverlapInfoItemModel_ W4(long j) {
        super.W4(j);
        return this;
    }

    @Override
    public BreakOverlapInfoItemModel_ setTimeCardBreaks(Number... numberArr) {
        // The array is forwarded to Z4 unchanged. A call with no values passes an empty array.
        super.Z4(numberArr);
        return this;
    }

    public void handleVisibilityChanged(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
        super.onVisibilityChanged(f, f2, i, i2, bindingHolder);
    }

    public void handleVisibilityStateChanged(int i, BindingHolder bindingHolder) {
        super.onVisibilityStateChanged(i, bindingHolder);
    }

    /**
     * These overrides cast and forward. A holder of another type throws ClassCastException.
     */
    @Override
    public void h5(float f, float f2, int i, int i2, Object object) {
        handleVisibilityChanged(f, f2, i, i2, (BindingHolder) object);
    }

    @Override
    public void i5(int i, Object object) {
        handleVisibilityStateChanged(i, (BindingHolder) object);
    }

    @Override
    public void m5(Object object) {
        unbind((BindingHolder) object);
    }

    @Override
    public void unbind(BindingHolder bindingHolder) {
        super.unbind(bindingHolder);
    }

    @Override
    public BreakOverlapInfoItemModel_ setTimeCardBreak(TimeCardBreak timeCardBreak) {
        // e5() runs before the break changes. Keep it first in each setter that alters compared
        // state.
        e5();
        this.timeCardBreak = timeCardBreak;
        return this;
    }

    @Override
    public BreakOverlapInfoItemModel_ setTimeZone(TimeZone timeZone) {
        // e5() runs before the time zone changes.
        e5();
        this.timeZone = timeZone;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BreakOverlapInfoItemModel_)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        BreakOverlapInfoItemModel_ that = (BreakOverlapInfoItemModel_) other;
        // Both the break and the time zone must match. In each field, two nulls match and a null
        // never matches a non-null.
        if (timeCardBreak != null ? !timeCardBreak.equals(that.timeCardBreak) : that.timeCardBreak != null) {
            return false;
        }
        if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This must follow equals. For example, a base hash of 1 with both fields null gives
        // 28629151, then 31 * 28629151 = 887503681.
        int result = super.hashCode() * 28629151;
        result = result + (timeCardBreak != null ? timeCardBreak.hashCode() : 0);
        result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BreakOverlapInfoItemModel_{" +
                "timeCardBreak=" + timeCardBreak +
                ", timeZone=" + timeZone +
                "}" +
                super.toString();
    }
}
