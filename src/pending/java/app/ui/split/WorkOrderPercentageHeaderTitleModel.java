package app.ui.split;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.G_2;
import com.airbnb.epoxy.p_2;

/**
 * Adds no fields of its own, so equality and hashing rest on the parent.
 */
public class WorkOrderPercentageHeaderTitleModel extends WorkOrderPercentageItemModel implements G_2, WorkOrderPercentageHeaderTitleModelBuilder {
    @Override
    public void h5(float f, float f2, int i, int i2, Object obj) {
        handleVisibilityChanged(f, f2, i, i2, (BindingHolder) obj);
    }

    @Override
    public void i5(int i, Object obj) {
        handleVisibilityStateChanged(i, (BindingHolder) obj);
    }

    @Override
    public WorkOrderPercentageHeaderTitleModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public WorkOrderPercentageHeaderTitleModel id(CharSequence key) {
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

    public void validateBeforeBind(C_2 viewHolder, BindingHolder holder, int i) {
        n5("The model was changed between being added to the controller and being bound.", i);
    }

    public void validateAfterBind(BindingHolder holder, int i) {
        n5("The model was changed during the bind call.", i);
    }

    @Override
    public String toString() {
        return "WorkOrderPercentageHeaderTitle_{}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WorkOrderPercentageHeaderTitleModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        WorkOrderPercentageItemModel other = (WorkOrderPercentageHeaderTitleModel) o;
        other.getClass();
        // With no fields of its own, the models are equal whenever super.equals holds.
        return true;
    }

    @Override
    public int hashCode() {
        // 923521 is 31^4. It scales the parent's hash without adding anything, so equal models
        // still hash alike.
        return super.hashCode() * 923521;
    }
}
