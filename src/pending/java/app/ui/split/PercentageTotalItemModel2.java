package app.ui.split;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.G_2;
import com.airbnb.epoxy.p_2;

import kotlin.jvm.functions.Function0;

/**
 * Equality covers the percent and whether onInfoClicked is set.
 */
public class PercentageTotalItemModel2 extends PercentageTotalItemModel implements G_2, PercentageTotalModelBuilder {
    @Override
    public void h5(float f, float f2, int i, int i2, Object obj) {
        handleVisibilityChanged(f, f2, i, i2, (BindingHolder) obj);
    }

    @Override
    public void i5(int i, Object obj) {
        handleVisibilityStateChanged(i, (BindingHolder) obj);
    }

    @Override
    public PercentageTotalItemModel2 W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public PercentageTotalItemModel2 id(CharSequence key) {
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
    public PercentageTotalItemModel2 setTotalPercentage(int totalPercentage) {
        e5();
        super.setPercent(totalPercentage);
        return this;
    }

    @Override
    public PercentageTotalItemModel2 setOnAction(Function0 onAction) {
        // Keep e5() before the write, as in every setter here. The action is stored in
        // onInfoClicked.
        e5();
        this.onInfoClicked = onAction;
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
        return "PercentageTotalItemModel_{totalPercentage=" + getPercent() + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PercentageTotalItemModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PercentageTotalItemModel other = (PercentageTotalItemModel2) o;
        other.getClass();
        if (getPercent() != other.getPercent()) {
            return false;
        }
        // The handler is compared by nullness only, so replacing one non-null handler with another
        // leaves the models equal.
        return (this.onInfoClicked == null) == (other.onInfoClicked == null);
    }

    @Override
    public int hashCode() {
        // Example: super hash h, percent 50 and a handler set give (h * 31^5 + 50) * 31 + 1.
        return (((super.hashCode() * 28629151) + getPercent()) * 31) + (this.onInfoClicked != null ? 1 : 0);
    }
}
