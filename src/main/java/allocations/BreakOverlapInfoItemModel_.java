/*
 * Epoxy model for a break-overlap info row that holds a TimeCardBreak and a TimeZone. Setters that
 * change compared state call onMutation first. addTo records the hash code, and the bind hooks
 * compare the current hash with it, so timeCardBreak and timeZone, which hashCode covers, are the
 * fields whose changes get reported.
 */
package allocations;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import java.util.TimeZone;

import app.timecard9.TimeCardBreak;
import viewbinding.BindingHolder;

public class BreakOverlapInfoItemModel_ extends BreakOverlapInfoModel implements GeneratedModel, BreakOverlapInfoItemModelBuilder {
    @Override
    public void addTo(EpoxyController controller) {
        // addWithDebugValidation stores the hash code that both rejectChange methods later check.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int i) {
        // The cast requires a BindingHolder; any other holder type throws ClassCastException.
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
    public BreakOverlapInfoItemModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public BreakOverlapInfoItemModel_ setTimeCardBreaks(Number... numberArr) {
        // The numbers become the model id through id(Number...). They are not written to
        // timeCardBreak, so setting the break and setting these keys are separate steps.
        super.id(numberArr);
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
    public BreakOverlapInfoItemModel_ setTimeCardBreak(TimeCardBreak timeCardBreak) {
        // onMutation() runs before the break changes. Keep it first in each setter that alters compared
        // state.
        onMutation();
        this.timeCardBreak = timeCardBreak;
        return this;
    }

    @Override
    public BreakOverlapInfoItemModel_ setTimeZone(TimeZone timeZone) {
        // onMutation() runs before the time zone changes.
        onMutation();
        this.timeZone = timeZone;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BreakOverlapInfoItemModel_)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        BreakOverlapInfoItemModel_ that = (BreakOverlapInfoItemModel_) other;
        // Both fields use their own equals, and a null field matches only a null field.
        if (timeCardBreak != null ? !timeCardBreak.equals(that.timeCardBreak) : that.timeCardBreak != null) {
            return false;
        }
        if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With a superclass hash of 0 and a null timeCardBreak, the result is 31 times the
        // timeZone hash. Int overflow wraps silently.
        int result = super.hashCode() * 28629151;
        result = result + (timeCardBreak != null ? timeCardBreak.hashCode() : 0);
        result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BreakOverlapInfoItemModel_{" +
                "timeCardBreak=" + timeCardBreak +
                ", timeZone=" + timeZone +
                "}" +
                super.toString();
    }
}
