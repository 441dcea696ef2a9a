package app.forms;

import java.util.TimeZone;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

/**
 * setTimeZone and setOnChanged call e5() before storing. id and W4 do not.
 */
public class PayPeriodTimezoneFieldModel extends TimeZoneItemModel implements com.airbnb.epoxy.G_2, PayPeriodTimezoneBuilder {
    @Override
    public void A4(com.airbnb.epoxy.C_2 previouslyBoundModel, Object holder, int position) {
        throwChangedBeforeBind(previouslyBoundModel, (BindingHolder) holder, position);
    }

    public void throwChangedDuringBind(BindingHolder holder, int position) {
        n5("The model was changed during the bind call.", position);
    }

    public void throwChangedBeforeBind(com.airbnb.epoxy.C_2 previouslyBoundModel, BindingHolder holder,
            int position) {
        n5("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PayPeriodTimezoneFieldModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public PayPeriodTimezoneFieldModel id(CharSequence id) {
        super.X4(id);
        return this;
    }

    @Override
    public void J4(com.airbnb.epoxy.p_2 _modelCollector) {
        super.J4(_modelCollector);
        K4(_modelCollector);
    }

    @Override
    public PayPeriodTimezoneFieldModel setOnChanged(Function2 onChanged) {
        e5();
        this.onChanged = onChanged;
        return this;
    }

    /**
     * K0 always reports a change during bind, and A4 a change before bind. Both pass the position
     * to n5.
     */
    @Override
    public void K0(Object holder, int position) {
        throwChangedDuringBind((BindingHolder) holder, position);
    }

    public void visibilityChangedTyped(float percentVisibleHeight, float percentVisibleWidth,
            int visibilityLeft, int visibilityRight, BindingHolder holder) {
        super.v5(percentVisibleHeight, percentVisibleWidth, visibilityLeft, visibilityRight, holder);
    }

    public void visibilityStateChangedTyped(int visibilityState, BindingHolder holder) {
        super.w5(visibilityState, holder);
    }

    @Override
    public PayPeriodTimezoneFieldModel setTimeZone(TimeZone timeZone) {
        e5();
        this.timeZone = timeZone;
        return this;
    }

    /**
     * Compares superclass state, the time zone by value, onChanged only by presence, and
     * hasInfoIcon(). A null time zone matches only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PayPeriodTimezoneFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PayPeriodTimezoneFieldModel that = (PayPeriodTimezoneFieldModel) o;
        if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) {
            return false;
        }
        if ((onChanged == null) != (that.onChanged == null)) {
            return false;
        }
        return hasInfoIcon() == that.hasInfoIcon();
    }

    @Override
    public void h5(float percentVisibleHeight, float percentVisibleWidth, int visibilityLeft, int visibilityRight,
            Object holder) {
        visibilityChangedTyped(percentVisibleHeight, percentVisibleWidth, visibilityLeft, visibilityRight,
                (BindingHolder) holder);
    }

    /**
     * Uses the same fields as equals. With super.hashCode() 0, time zone hash 7, onChanged set and
     * the info icon shown: (7*31+1)*31+1 = 6759.
     */
    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power
        int result = super.hashCode() * 28629151;
        result = result + (timeZone != null ? timeZone.hashCode() : 0);
        result = 31 * result + (onChanged != null ? 1 : 0);
        result = 31 * result + (hasInfoIcon() ? 1 : 0);
        return result;
    }

    @Override
    public void i5(int visibilityState, Object holder) {
        visibilityStateChangedTyped(visibilityState, (BindingHolder) holder);
    }

    @Override
    public void m5(Object holder) {
        z5((BindingHolder) holder);
    }

    /**
     * onChanged is left out, and hasInfoIcon() prints as hasInvalidValue.
     */
    @Override
    public String toString() {
        return "PayPeriodTimezoneFieldModel_{"
                + "timeZone=" + timeZone
                + ", hasInvalidValue=" + hasInfoIcon()
                + "}"
                + super.toString();
    }

    @Override
    public void z5(BindingHolder holder) {
        super.z5(holder);
    }
}
