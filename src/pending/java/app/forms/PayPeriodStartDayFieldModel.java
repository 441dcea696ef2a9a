package app.forms;

import kotlin.jvm.functions.Function2;
import app.model.Weekday;
import viewbinding.BindingHolder;

/**
 * rule, editable and setOnChanged call e5() before storing. id and W4 do not.
 */
public class PayPeriodStartDayFieldModel extends TitledSelectionItemModel implements com.airbnb.epoxy.G_2, PayPeriodStartDayFieldBuilder {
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
    public PayPeriodStartDayFieldModel editable(boolean editable) {
        e5();
        super.setEditable(editable);
        return this;
    }

    @Override
    public void J4(com.airbnb.epoxy.p_2 _modelCollector) {
        super.J4(_modelCollector);
        K4(_modelCollector);
    }

    @Override
    public PayPeriodStartDayFieldModel W4(long id) {
        super.W4(id);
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

    @Override
    public PayPeriodStartDayFieldModel id(CharSequence id) {
        super.X4(id);
        return this;
    }

    @Override
    public PayPeriodStartDayFieldModel setOnChanged(Function2 onChanged) {
        e5();
        this.onChanged = onChanged;
        return this;
    }

    public void visibilityChangedTyped(float percentVisibleHeight, float percentVisibleWidth,
            int visibilityLeft, int visibilityRight, BindingHolder holder) {
        super.v5(percentVisibleHeight, percentVisibleWidth, visibilityLeft, visibilityRight, holder);
    }

    public void visibilityStateChangedTyped(int visibilityState, BindingHolder holder) {
        super.w5(visibilityState, holder);
    }

    @Override
    public PayPeriodStartDayFieldModel rule(Weekday rule) {
        e5();
        super.setRule(rule);
        return this;
    }

    /**
     * Compares superclass state, getRule() by value, onChanged only by presence, and
     * hasInfoIcon(). A null rule matches only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PayPeriodStartDayFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PayPeriodStartDayFieldModel that = (PayPeriodStartDayFieldModel) o;
        if (getRule() != null
                ? !getRule().equals(that.getRule())
                : that.getRule() != null) {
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
     * Uses the same fields as equals. With super.hashCode() 0, rule hash 4, onChanged set and no
     * info icon: (4*31+1)*31+0 = 3875.
     */
    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power
        int result = super.hashCode() * 28629151;
        result = result + (getRule() != null ? getRule().hashCode() : 0);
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
     * The labels differ from the getters: startDay prints getRule() and hasInvalidValue prints
     * hasInfoIcon(). onChanged is not printed.
     */
    @Override
    public String toString() {
        return "PayPeriodStartDayFieldModel_{"
                + "startDay=" + getRule()
                + ", hasInvalidValue=" + hasInfoIcon()
                + "}"
                + super.toString();
    }

    @Override
    public void z5(BindingHolder holder) {
        super.z5(holder);
    }
}
