package app.ui.split;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.G_2;
import com.airbnb.epoxy.p_2;

import kotlin.jvm.functions.Function0;

/**
 * Equality rests on the parent's fields plus whether each of the two callbacks is set.
 */
public class ResetPercentageButtonItemModel extends ResetButtonsItemModel implements G_2, ResetPercentageButtonModelBuilder {
    @Override
    public void h5(float f, float f2, int i, int i2, Object obj) {
        handleVisibilityChanged(f, f2, i, i2, (BindingHolder) obj);
    }

    @Override
    public void i5(int i, Object obj) {
        handleVisibilityStateChanged(i, (BindingHolder) obj);
    }

    @Override
    public ResetPercentageButtonItemModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public ResetPercentageButtonItemModel id(CharSequence key) {
        super.X4(key);
        return this;
    }

    public void handleVisibilityStateChanged(int position, BindingHolder holder) {
        super.w5(position, holder);
    }

    public void handleVisibilityChanged(float f, float f2, int i, int i2, BindingHolder holder) {
        super.v5(f, f2, i, i2, holder);
    }

    @Override
    public void J4(p_2 controller) {
        super.J4(controller);
        K4(controller);
    }

    @Override
    public void K0(Object obj, int i) {
        validateAfterBind((BindingHolder) obj, i);
    }

    @Override
    public void m5(Object obj) {
        z5((BindingHolder) obj);
    }

    @Override
    public void z5(BindingHolder holder) {
        super.z5(holder);
    }

    @Override
    public void A4(C_2 viewHolder, Object obj, int i) {
        validateBeforeBind(viewHolder, (BindingHolder) obj, i);
    }

    @Override
    public ResetPercentageButtonItemModel setOnReset(Function0 function0) {
        // setOnReset stores into onRemoveAll and setOnConfirm into onResetTime. e5() must come
        // before each write.
        e5();
        this.onRemoveAll = function0;
        return this;
    }

    @Override
    public ResetPercentageButtonItemModel setOnConfirm(Function0 function0) {
        e5();
        this.onResetTime = function0;
        return this;
    }

    public void validateBeforeBind(C_2 viewHolder, BindingHolder holder, int i) {
        n5("The model was changed between being added to the controller and being bound.", i);
    }

    public void validateAfterBind(BindingHolder holder, int i) {
        n5("The model was changed during the bind call.", i);
    }

    @Override
    public String toString() {
        return "ResetPercentageButtonItemModel_{}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ResetPercentageButtonItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ResetButtonsItemModel other = (ResetPercentageButtonItemModel) o;
        other.getClass();
        // Callbacks are compared only by nullness, so a different non-null lambda leaves the
        // models equal.
        if ((this.onRemoveAll == null) != (other.onRemoveAll == null)) {
            return false;
        }
        return (this.onResetTime == null) == (other.onResetTime == null);
    }

    @Override
    public int hashCode() {
        // Each callback adds 1 if set and 0 if null, in step with equals. Example: super hash h
        // with both set gives (h * 31^5 + 1) * 31 + 1.
        return (((super.hashCode() * 28629151) + (this.onRemoveAll != null ? 1 : 0)) * 31) + (this.onResetTime != null ? 1 : 0);
    }
}
