/*
 * Epoxy header model with an int title and a key, set through chainable setters. setTitleRes calls
 * onMutation and then hands the value to the superclass. equals, hashCode and toString all read
 * the superclass getText(), and addTo records the hash that the bind hooks later compare against.
 */
package allocations;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import viewbinding.BindingHolder;

public class PartialObroNixHeaderModel_ extends ObroNixHeaderModel implements GeneratedModel, PartialObroNixHeaderModelBuilder {
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The hash recorded here includes getText(), so changing the title after adding is caught
        // at the next bind.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int i) {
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
    public PartialObroNixHeaderModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public PartialObroNixHeaderModel_ setKey(CharSequence charSequence) {
        // The key becomes the model id through id(CharSequence).
        super.id(charSequence);
        return this;
    }

    @Override
    public PartialObroNixHeaderModel_ setTitleRes(int titleRes) {
        // onMutation() runs before the title changes. Keep it first in every setter that alters compared
        // state.
        onMutation();
        // The value is stored by the superclass through setTitleResId, not in a field of this
        // class.
        super.setTitleResId(titleRes);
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
        if (other == this) {
            return true;
        }
        if (!(other instanceof PartialObroNixHeaderModel_)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        PartialObroNixHeaderModel_ that = (PartialObroNixHeaderModel_) other;
        // Besides the superclass check, equality rests only on getText(), compared with ==.
        return getText() == that.getText();
    }

    @Override
    public int hashCode() {
        // With a superclass hash of 0, the result is simply the value of getText(). Int addition
        // wraps on overflow.
        int result = super.hashCode() * 28629151;
        result = result + getText();
        return result;
    }

    @Override
    public String toString() {
        // getText() is printed under the label titleResId.
        return "PartialObroNixHeaderModel_{titleResId=" + getText() +
                "}" +
                super.toString();
    }
}
