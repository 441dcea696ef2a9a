/*
 * Epoxy model for an int year field backed by NumberOptionModel's value, offering chainable
 * setters and Epoxy's debug validation. Setters call onMutation before they write. addTo records
 * the hash that handlePreBind and handlePostBind later check through
 * validateStateHasNotChangedSinceAdded. Equality and hashing use the year, hasInfoIcon, and only
 * whether a change callback is set.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;

import viewbinding.BindingHolder;

public class PayPeriodFirstYearFieldModel extends NumberOptionModel implements GeneratedModel, PayPeriodFirstYearFieldListener {
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        warnChangedBeforeBind(viewHolder, (BindingHolder) obj, i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        warnBoundDuringBind((BindingHolder) obj, i);
    }

    public PayPeriodFirstYearFieldModel() {
    }

    @Override
    public PayPeriodFirstYearFieldModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public PayPeriodFirstYearFieldModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public void onLayoutChanged(float f, float f2, int i, int i2, BindingHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    public void onPositionChanged(int i, BindingHolder holder) {
        super.onVisibilityStateChanged(i, holder);
    }

    /**
     * Stores into the inherited onClicked field. Only its null state reaches equals and hashCode,
     * so replacing one lambda with another is not seen as a change.
     */
    @Override
    public PayPeriodFirstYearFieldModel onChange(Function2 value) {
        onMutation();
        this.onClicked = value;
        return this;
    }

    /**
     * year is written through setValue, and getValue returns that same value to equals, hashCode
     * and toString.
     */
    @Override
    public PayPeriodFirstYearFieldModel year(int v) {
        onMutation();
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
        // This is a plain int comparison, so any change of year makes the models unequal.
        if (getValue() != payPeriodFirstYearFieldModel.getValue()) {
            return false;
        }
        if ((this.onClicked == null) != (payPeriodFirstYearFieldModel.onClicked == null)) {
            return false;
        }
        return hasInfoIcon() == payPeriodFirstYearFieldModel.hasInfoIcon();
    }

    @Override
    public int hashCode() {
        // The year is added directly. With parent hash h, value v, a callback set and the info
        // icon shown, the result is ((h * 28629151 + v) * 31 + 1) * 31 + 1, and int overflow
        // wraps.
        return ((((super.hashCode() * 28629151) + getValue()) * 31) + (this.onClicked != null ? 1 : 0)) * 31 + (hasInfoIcon() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PayPeriodFirstYearFieldModel_{year=" + getValue() + ", hasInvalidValue=" + hasInfoIcon() + "}" + super.toString();
    }

    public void warnBoundDuringBind(BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void warnChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
