/*
 * Epoxy model for a footer row that holds a Duration2 and two no-argument callbacks, set through
 * chainable setters. Setters that change compared state call onMutation before writing. addTo
 * registers the model and records its hash code for debug validation, and handlePreBind and
 * handlePostBind later compare the current hash against that record. This makes equals and
 * hashCode decide what counts as a change, both for Epoxy's diffing and for these checks.
 */
package allocations;

import app.cache2.Duration2;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.functions.Function0;

import viewbinding.BindingHolder;

public class AutoCostAllocationsFooterModel_ extends AutoObroNixFooterModel implements GeneratedModel, AutoCostAllocationsFooterModelBuilder {
    /**
     * super.addTo puts the model in the controller, then addWithDebugValidation records the
     * current hash. From here on, any setter call that shifts hashCode is reported at the next
     * bind check.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int i) {
        // The cast assumes Epoxy hands over a BindingHolder; a holder of any other type fails here
        // with ClassCastException.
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
    public AutoCostAllocationsFooterModel_ setDuration(Duration2 duration) {
        // onMutation() runs before the duration changes. Keep it first in each setter that alters compared
        // state.
        onMutation();
        this.duration = duration;
        return this;
    }

    @Override
    public AutoCostAllocationsFooterModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public AutoCostAllocationsFooterModel_ setKey(CharSequence charSequence) {
        // The key goes to id(CharSequence), so it becomes the model id rather than a stored field,
        // and no field write follows.
        super.id(charSequence);
        return this;
    }

    @Override
    public AutoCostAllocationsFooterModel_ setOnClick(Function0 onClick) {
        // The click callback is stored in onDeleteAllClicked. Only whether it is present reaches
        // equals and hashCode.
        onMutation();
        this.onDeleteAllClicked = onClick;
        return this;
    }

    @Override
    public AutoCostAllocationsFooterModel_ setOnLongClick(Function0 onLongClick) {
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
        // Callbacks are compared only as null or non-null, so two models holding different lambdas
        // still compare equal. A fresh lambda on each rebuild therefore does not count as a
        // change.
        if (other == this) {
            return true;
        }
        if (!(other instanceof AutoCostAllocationsFooterModel_)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        AutoCostAllocationsFooterModel_ that = (AutoCostAllocationsFooterModel_) other;
        if (duration != null ? !duration.equals(that.duration) : that.duration != null) {
            return false;
        }
        if ((onTooltipClicked == null) != (that.onTooltipClicked == null)) {
            return false;
        }
        if ((onDeleteAllClicked == null) != (that.onDeleteAllClicked == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With a superclass hash and a duration hash of 0: only onTooltipClicked set gives 1 then
        // 31; only onDeleteAllClicked set gives 0 then 1; both set gives 32. Int products wrap
        // silently on overflow.
        int result = super.hashCode() * 28629151;
        result = result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (onTooltipClicked != null ? 1 : 0);
        result = 31 * result + (onDeleteAllClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only duration is printed; the callbacks are left out, and the superclass text follows.
        return "AutoCostAllocationsFooterModel_{" +
                "duration=" + duration +
                "}" +
                super.toString();
    }
}
