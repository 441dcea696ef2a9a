package app.forms;

import app.model.SemiMonthlyDate;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;

import viewbinding.BindingHolder;

/**
 * Model for a SemiMonthlyDate field; equality compares amount, whether onChange is set, and the
 * invalid flag.
 */
public class PayPeriodFirstMonthFieldModel extends AmountModel implements GeneratedModel, PayPeriodFirstMonthFieldListener {
    @Override
    public PayPeriodFirstMonthFieldModel firstMonth(SemiMonthlyDate v) {
        // Called before each field write, as in every setter here; keep it first.
        e5();
        // The month is stored through the parent's amount property, so getAmount returns it.
        super.setAmount(v);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        // Unchecked cast; any other holder type throws ClassCastException.
        warnChangedBeforeBind(viewHolder, (BindingHolder) obj, i);
    }

    public void warnBoundDuringBind(BindingHolder holder, int i) {
        n5("The model was changed during the bind call.", i);
    }

    public void warnChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int i) {
        n5("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void J4(EpoxyController controller) {
        // The parent call comes before K4; keep this order.
        super.J4(controller);
        K4(controller);
    }

    @Override
    public PayPeriodFirstMonthFieldModel hasInvalidValue(boolean z) {
        e5();
        super.setHasInvalidValue(z);
        return this;
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        warnBoundDuringBind((BindingHolder) obj, i);
    }

    @Override
    public PayPeriodFirstMonthFieldModel W4(long j) {
        super.W4(j);
        return this;
    }

    @Override
    public PayPeriodFirstMonthFieldModel id(CharSequence charSequence) {
        super.X4(charSequence);
        return this;
    }

    @Override
    public PayPeriodFirstMonthFieldModel onChange(Function2 value) {
        e5();
        this.onChange = value;
        return this;
    }

    public void onLayoutChanged(float f, float f2, int i, int i2, BindingHolder holder) {
        super.v5(f, f2, i, i2, holder);
    }

    public void onPositionChanged(int i, BindingHolder holder) {
        super.w5(i, holder);
    }

    public PayPeriodFirstMonthFieldModel() {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PayPeriodFirstMonthFieldModel) || !super.equals(obj)) {
            return false;
        }
        PayPeriodFirstMonthFieldModel payPeriodFirstMonthFieldModel = (PayPeriodFirstMonthFieldModel) obj;
        // Null amounts on both sides count as equal.
        if (getAmount() != null ? !getAmount().equals(payPeriodFirstMonthFieldModel.getAmount()) : payPeriodFirstMonthFieldModel.getAmount() != null) {
            return false;
        }
        // The change callback only counts by whether it is set
        if ((this.onChange == null) != (payPeriodFirstMonthFieldModel.onChange == null)) {
            return false;
        }
        return hasInvalidValue() == payPeriodFirstMonthFieldModel.hasInvalidValue();
    }

    @Override
    public void h5(float f, float f2, int i, int i2, Object obj) {
        onLayoutChanged(f, f2, i, i2, (BindingHolder) obj);
    }

    @Override
    public int hashCode() {
        // Mixes the same fields equals compares; onChange and the flag add only 0 or 1, so equal
        // models hash alike.
        return ((((super.hashCode() * 28629151) + (getAmount() != null ? getAmount().hashCode() : 0)) * 31) + (this.onChange != null ? 1 : 0)) * 31 + (hasInvalidValue() ? 1 : 0);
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
        return "PayPeriodFirstMonthFieldModel_{firstMonth=" + getAmount() + ", hasInvalidValue=" + hasInvalidValue() + "}" + super.toString();
    }

    @Override
    public void z5(BindingHolder holder) {
        super.z5(holder);
    }
}
