package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;

import viewbinding.BindingHolder;

/**
 * Model for a year field; equality compares the value, whether onChange is set, and the invalid
 * flag.
 */
public class PayPeriodFirstYearFieldModel extends NumberOptionModel implements GeneratedModel, PayPeriodFirstYearFieldListener {
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        // Unchecked cast; any other holder type throws ClassCastException.
        warnChangedBeforeBind(viewHolder, (BindingHolder) obj, i);
    }

    @Override
    public void J4(EpoxyController controller) {
        super.J4(controller);
        // The parent call runs before K4; keep this order.
        K4(controller);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        warnBoundDuringBind((BindingHolder) obj, i);
    }

    public PayPeriodFirstYearFieldModel() {
    }

    @Override
    public PayPeriodFirstYearFieldModel W4(long j) {
        super.W4(j);
        return this;
    }

    @Override
    public PayPeriodFirstYearFieldModel id(CharSequence id) {
        super.X4(id);
        return this;
    }

    public void onLayoutChanged(float f, float f2, int i, int i2, BindingHolder holder) {
        super.v5(f, f2, i, i2, holder);
    }

    public void onPositionChanged(int i, BindingHolder holder) {
        super.w5(i, holder);
    }

    @Override
    public PayPeriodFirstYearFieldModel onChange(Function2 value) {
        e5();
        this.onChange = value;
        return this;
    }

    @Override
    public PayPeriodFirstYearFieldModel year(int v) {
        // Called before the write, as in every setter here; keep it first.
        e5();
        // The year is stored as the parent's value, so getValue returns it.
        super.setValue(v);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PayPeriodFirstYearFieldModel) || !super.equals(obj)) {
            return false;
        }
        PayPeriodFirstYearFieldModel payPeriodFirstYearFieldModel = (PayPeriodFirstYearFieldModel) obj;
        // Years compare as ints; no null case exists.
        if (getValue() != payPeriodFirstYearFieldModel.getValue()) {
            return false;
        }
        if ((this.onChange == null) != (payPeriodFirstYearFieldModel.onChange == null)) {
            return false;
        }
        return hasInvalidValue() == payPeriodFirstYearFieldModel.hasInvalidValue();
    }

    @Override
    public void h5(float f, float f2, int i, int i2, Object obj) {
        onLayoutChanged(f, f2, i, i2, (BindingHolder) obj);
    }

    @Override
    public int hashCode() {
        // The year adds directly as an int; onChange and the flag add 0 or 1, matching equals.
        return ((((super.hashCode() * 28629151) + getValue()) * 31) + (this.onChange != null ? 1 : 0)) * 31 + (hasInvalidValue() ? 1 : 0);
    }

    @Override
    public void i5(int i, Object obj) {
        onPositionChanged(i, (BindingHolder) obj);
    }

    @Override
    public void m5(Object obj) {
        z5((BindingHolder) obj);
    }

    @Override
    public String toString() {
        // onChange is left out of the text.
        return "PayPeriodFirstYearFieldModel_{year=" + getValue() + ", hasInvalidValue=" + hasInvalidValue() + "}" + super.toString();
    }

    public void warnBoundDuringBind(BindingHolder holder, int i) {
        n5("The model was changed during the bind call.", i);
    }

    public void warnChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int i) {
        n5("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void z5(BindingHolder holder) {
        super.z5(holder);
    }
}
