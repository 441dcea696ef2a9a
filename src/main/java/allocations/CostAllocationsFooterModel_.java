/*
 * Epoxy model for a footer row that holds a Duration2 and two no-argument callbacks, set through
 * chainable setters. Setters that change compared state call onMutation before writing. addTo
 * records the model's hash code, and handlePreBind and handlePostBind compare the current hash
 * with it. equals and hashCode therefore decide both what Epoxy's diffing treats as changed and
 * what these checks report.
 */
package allocations;

import app.cache2.Duration2;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.functions.Function0;

import viewbinding.BindingHolder;

public class CostAllocationsFooterModel_ extends ObroNixFooterModel implements GeneratedModel, CostAllocationsFooterModelBuilder {
    @Override
    public void addTo(EpoxyController controller) {
        // The hash recorded by addWithDebugValidation is the baseline for both bind checks, so any
        // setter call after adding that shifts hashCode is reported at the next bind.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int i) {
        // The cast assumes a BindingHolder; any other holder type throws ClassCastException.
        rejectChangeBeforeBind(holder, (BindingHolder) object, i);
    }

    @Override
    public void handlePostBind(Object object, int i) {
        rejectChangeDuringBind((BindingHolder) object, i);
    }

    public void rejectChangeDuringBind(BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void rejectChangeBeforeBind(EpoxyViewHolder holder, BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public CostAllocationsFooterModel_ setDuration(Duration2 duration) {
        // onMutation() runs before the duration changes. Keep it first in each setter that alters compared
        // state.
        onMutation();
        this.duration = duration;
        return this;
    }

    @Override
    public CostAllocationsFooterModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public CostAllocationsFooterModel_ setKey(CharSequence charSequence) {
        // The key becomes the model id through id(CharSequence); no field is written.
        super.id(charSequence);
        return this;
    }

    @Override
    public CostAllocationsFooterModel_ setOnClick(Function0 onClick) {
        onMutation();
        // The click callback is stored in onAddAllocationClicked, and only its presence counts in
        // equals and hashCode.
        this.onAddAllocationClicked = onClick;
        return this;
    }

    @Override
    public CostAllocationsFooterModel_ setOnLongClick(Function0 onLongClick) {
        onMutation();
        // The long-click callback is stored in onTooltipClicked.
        this.onTooltipClicked = onLongClick;
        return this;
    }

    public void handleVisibilityChanged(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
        super.onVisibilityChanged(f, f2, i, i2, bindingHolder);
    }

    public void handleVisibilityStateChanged(int i, BindingHolder bindingHolder) {
        super.onVisibilityStateChanged(i, bindingHolder);
    }




    @Override
    public void unbind(BindingHolder bindingHolder) {
        super.unbind(bindingHolder);
    }

    @Override
    public boolean equals(Object other) {
        // Different non-null lambdas compare equal, because the callbacks are only checked for
        // null. A rebuilt callback therefore does not mark the row changed, while duration is
        // compared by value.
        if (other == this) {
            return true;
        }
        if (!(other instanceof CostAllocationsFooterModel_)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        CostAllocationsFooterModel_ that = (CostAllocationsFooterModel_) other;
        if (duration != null ? !duration.equals(that.duration) : that.duration != null) {
            return false;
        }
        if ((onTooltipClicked == null) != (that.onTooltipClicked == null)) {
            return false;
        }
        if ((onAddAllocationClicked == null) != (that.onAddAllocationClicked == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With a superclass hash and a duration hash of 0: only onTooltipClicked set gives 1 then
        // 31; only onAddAllocationClicked set gives 0 then 1; both set gives 32. Int arithmetic
        // wraps on overflow.
        int result = super.hashCode() * 28629151;
        result = result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (onTooltipClicked != null ? 1 : 0);
        result = 31 * result + (onAddAllocationClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Callbacks are not printed; only duration and the superclass text appear.
        return "CostAllocationsFooterModel_{" +
                "duration=" + duration +
                "}" +
                super.toString();
    }
}
