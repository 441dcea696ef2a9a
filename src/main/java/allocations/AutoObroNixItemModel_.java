/*
 * Epoxy model for an item row holding an ObroNixContent and two one-argument callbacks, set
 * through chainable setters. Setters that change compared state call onMutation before writing.
 * addTo records the model's hash code, and the pre-bind and post-bind hooks compare the current
 * hash against it, so equals and hashCode define which changes are detected.
 */
package allocations;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

public class AutoObroNixItemModel_ extends AutoObroNixItemModel implements GeneratedModel, AutoObroNixItemModelBuilder {
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The hash recorded here is the baseline for both bind checks. Any later setter call that
        // alters hashCode makes the next check fail.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int i) {
        // object must be a BindingHolder, or the cast throws ClassCastException.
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
    public AutoObroNixItemModel_ setContent(ObroNixContent content) {
        // onMutation() runs before content changes. Keep it first in each setter that alters compared
        // state.
        onMutation();
        this.content = content;
        return this;
    }

    @Override
    public AutoObroNixItemModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public AutoObroNixItemModel_ setKeys(CharSequence charSequence, CharSequence... charSequenceArr) {
        // The first key and any extra keys are passed together to id(CharSequence,
        // CharSequence...), giving a composite model id; nothing is stored in a field.
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public AutoObroNixItemModel_ setOnTap(Function1 onTap) {
        // The tap callback goes to onAutomationInfoClick.
        onMutation();
        this.onAutomationInfoClick = onTap;
        return this;
    }

    @Override
    public AutoObroNixItemModel_ setOnLongClick(Function1 onLongClick) {
        // The long-click callback goes to onEditClick.
        onMutation();
        this.onEditClick = onLongClick;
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
        // content is compared by value, with null matching only null. The two callbacks are
        // compared only by presence, so a new lambda each rebuild leaves the model equal.
        if (other == this) {
            return true;
        }
        if (!(other instanceof AutoObroNixItemModel_)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        AutoObroNixItemModel_ that = (AutoObroNixItemModel_) other;
        if (content != null ? !content.equals(that.content) : that.content != null) {
            return false;
        }
        if ((onAutomationInfoClick == null) != (that.onAutomationInfoClick == null)) {
            return false;
        }
        if ((onEditClick == null) != (that.onEditClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example with a superclass hash and a content hash of 0: only onAutomationInfoClick set
        // gives 1 then 31; only onEditClick set gives 0 then 1; both set gives 32. Overflow wraps.
        int result = super.hashCode() * 28629151;
        result = result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (onAutomationInfoClick != null ? 1 : 0);
        result = 31 * result + (onEditClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The callbacks are omitted; only content and the superclass text appear.
        return "AutoObroNixItemModel_{" +
                "content=" + content +
                "}" +
                super.toString();
    }
}
