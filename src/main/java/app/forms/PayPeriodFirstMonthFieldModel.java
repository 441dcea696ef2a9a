/*
 * Epoxy model for a field holding a SemiMonthlyDate, stored through AmountModel's amount property,
 * with chainable setters and Epoxy's debug checks. Each setter calls onMutation before it writes.
 * addTo stores the current hash, and the pre-bind and post-bind hooks compare against it to report
 * changes made after adding or during binding. equals, hashCode and toString read the amount,
 * whether a change callback exists, and hasInfoIcon.
 */
package app.forms;

import app.model.SemiMonthlyDate;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;

import viewbinding.BindingHolder;

public class PayPeriodFirstMonthFieldModel extends AmountModel implements GeneratedModel, PayPeriodFirstMonthFieldListener {
    @Override
    public PayPeriodFirstMonthFieldModel firstMonth(SemiMonthlyDate v) {
        onMutation();
        super.setAmount(v);
        return this;
    }

    /**
     * Epoxy calls this before binding, and the position i is passed through for the error message.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        warnChangedBeforeBind(viewHolder, (BindingHolder) obj, i);
    }

    public void warnBoundDuringBind(BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void warnChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The hash that addWithDebugValidation stores is what the later bind checks compare
        // against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public PayPeriodFirstMonthFieldModel hasInvalidValue(boolean z) {
        onMutation();
        super.setEditable(z);
        return this;
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        warnBoundDuringBind((BindingHolder) obj, i);
    }

    @Override
    public PayPeriodFirstMonthFieldModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public PayPeriodFirstMonthFieldModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * onChange stores into the inherited onClicked field, the same field that equals and hashCode
     * test for null.
     */
    @Override
    public PayPeriodFirstMonthFieldModel onChange(Function2 value) {
        onMutation();
        this.onClicked = value;
        return this;
    }

    public void onLayoutChanged(float f, float f2, int i, int i2, BindingHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    public void onPositionChanged(int i, BindingHolder holder) {
        super.onVisibilityStateChanged(i, holder);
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
        // The amount comparison is null-safe: two null amounts are equal, while a null amount
        // against a set one is a difference.
        if (getAmount() != null ? !getAmount().equals(payPeriodFirstMonthFieldModel.getAmount()) : payPeriodFirstMonthFieldModel.getAmount() != null) {
            return false;
        }
        // The change callback only counts by whether it is set
        if ((this.onClicked == null) != (payPeriodFirstMonthFieldModel.onClicked == null)) {
            return false;
        }
        return hasInfoIcon() == payPeriodFirstMonthFieldModel.hasInfoIcon();
    }

    @Override
    public int hashCode() {
        // The hash folds in four parts. For example, parent hash h, amount hash a, a callback set
        // and no info icon give ((h * 28629151 + a) * 31 + 1) * 31 + 0. A null amount adds 0.
        return ((((super.hashCode() * 28629151) + (getAmount() != null ? getAmount().hashCode() : 0)) * 31) + (this.onClicked != null ? 1 : 0)) * 31 + (hasInfoIcon() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PayPeriodFirstMonthFieldModel_{firstMonth=" + getAmount() + ", hasInvalidValue=" + hasInfoIcon() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
