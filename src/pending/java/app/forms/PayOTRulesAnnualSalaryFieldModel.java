package app.forms;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

/**
 * editable, setOnChanged, setText and value call e5() before storing. id and W4 do not.
 */
public class PayOTRulesAnnualSalaryFieldModel extends AnnualSalaryFieldBaseModel implements com.airbnb.epoxy.G_2, PayOTRuleAnnualSalaryBuilder {
    @Override
    public void A4(com.airbnb.epoxy.C_2 previouslyBoundModel, Object holder, int position) {
        throwChangedBeforeBind(previouslyBoundModel, (BindingHolder) holder, position);
    }

    @Override
    public void J4(com.airbnb.epoxy.p_2 _modelCollector) {
        super.J4(_modelCollector);
        K4(_modelCollector);
    }

    public void throwChangedDuringBind(BindingHolder holder, int position) {
        n5("The model was changed during the bind call.", position);
    }

    /**
     * K0 always reports a change during bind, and A4 a change before bind. Both pass the position
     * to n5.
     */
    @Override
    public void K0(Object holder, int position) {
        throwChangedDuringBind((BindingHolder) holder, position);
    }

    public void throwChangedBeforeBind(com.airbnb.epoxy.C_2 previouslyBoundModel, BindingHolder holder,
            int position) {
        n5("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PayOTRulesAnnualSalaryFieldModel editable(boolean editable) {
        e5();
        super.setEditable(editable);
        return this;
    }

    @Override
    public PayOTRulesAnnualSalaryFieldModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public PayOTRulesAnnualSalaryFieldModel id(CharSequence id) {
        super.X4(id);
        return this;
    }

    @Override
    public PayOTRulesAnnualSalaryFieldModel setOnChanged(Function1 onChanged) {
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
    public PayOTRulesAnnualSalaryFieldModel setText(String text) {
        e5();
        this.text = text;
        return this;
    }

    /**
     * Any PayRuleValidationError is accepted. The base class's getHintResId() returns 0 for every
     * constant except AnnualSalaryRequired and AnnualSalaryRange.
     */
    @Override
    public PayOTRulesAnnualSalaryFieldModel value(PayRuleValidationError value) {
        e5();
        super.setValue(value);
        return this;
    }

    /**
     * Compares superclass state, getValue(), text, hasInfoIcon() and whether onChanged is set. A
     * null value or text matches only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PayOTRulesAnnualSalaryFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PayOTRulesAnnualSalaryFieldModel that = (PayOTRulesAnnualSalaryFieldModel) o;
        if (getValue() != null
                ? !getValue().equals(that.getValue())
                : that.getValue() != null) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        if (hasInfoIcon() != that.hasInfoIcon()) {
            return false;
        }
        return (onChanged == null) == (that.onChanged == null);
    }

    @Override
    public void h5(float percentVisibleHeight, float percentVisibleWidth, int visibilityLeft, int visibilityRight,
            Object holder) {
        visibilityChangedTyped(percentVisibleHeight, percentVisibleWidth, visibilityLeft, visibilityRight,
                (BindingHolder) holder);
    }

    /**
     * Uses the same fields as equals. With super.hashCode() 0, no value, text hash 5, no info icon
     * and onChanged set, the steps give 5, 155, 4806.
     */
    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power
        int result = super.hashCode() * 28629151;
        result = result + (getValue() != null ? getValue().hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (hasInfoIcon() ? 1 : 0);
        result = 31 * result + (onChanged != null ? 1 : 0);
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
     * getValue() prints as validationError and hasInfoIcon() as hasInvalidValue. onChanged is
     * omitted.
     */
    @Override
    public String toString() {
        return "PayOTRulesAnnualSalaryFieldModel_{"
                + "validationError=" + getValue()
                + ", text=" + text
                + ", hasInvalidValue=" + hasInfoIcon()
                + "}"
                + super.toString();
    }

    @Override
    public void z5(BindingHolder holder) {
        super.z5(holder);
    }
}
