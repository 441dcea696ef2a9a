/*
 * Epoxy list model for a meal-break policy field that stores a PayType option, an invalid flag and
 * a two-argument callback in EnumOptionModel. Setters call onMutation before writing, and addTo
 * enables the debug checks run around binding. The Object-typed visibility and unbind hooks cast
 * to BindingHolder and forward, so all three paths reach the superclass. equals and hashCode cover
 * the option, whether a callback or listener is present, and the invalid flag.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;

import viewbinding.BindingHolder;

public class PayOTRulesMealBreakFieldModel extends EnumOptionModel implements GeneratedModel, PayOTRulesMealBreakFieldModelBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
        // This check runs before binding and fails if the model changed after it was added to the
        // controller.
        onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);
    }

    public void onModelChangedDuringBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        onModelChangedDuringBind((BindingHolder) object, position);
    }

    @Override
    public PayOTRulesMealBreakFieldModel setHasInvalidValue(boolean z) {
        onMutation();
        // The flag goes through updateHasInvalidValue, and hasInvalidValue is what equals,
        // hashCode and toString read back.
        super.updateHasInvalidValue(z);
        return this;
    }

    @Override
    public PayOTRulesMealBreakFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PayOTRulesMealBreakFieldModel withId(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PayOTRulesMealBreakFieldModel setMealBreakPolicy(PayType value) {
        onMutation();
        // The chosen PayType is stored as the option; getOption returns it for comparison and
        // display.
        super.setOption(value);
        return this;
    }

    @Override
    public PayOTRulesMealBreakFieldModel setOnValidated(Function2 value) {
        onMutation();
        this.onValidated = value;
        return this;
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void dispatchVisibilityStateChanged(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PayOTRulesMealBreakFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PayOTRulesMealBreakFieldModel that = (PayOTRulesMealBreakFieldModel) o;
        // A null option equals only a null option; otherwise PayType.equals decides.
        if (getOption() != null) {
            if (!getOption().equals(that.getOption())) {
                return false;
            }
        } else if (that.getOption() != null) {
            return false;
        }
        if ((this.onValidated == null) != (that.onValidated == null)) {
            return false;
        }
        // The listener comes from the superclass and has no setter here; like the callback, it
        // counts only by whether it is null.
        if ((getListener() == null) != (that.getListener() == null)) {
            return false;
        }
        return hasInvalidValue() == that.hasInvalidValue();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        // The Object argument is cast to BindingHolder, so a holder of another type throws
        // ClassCastException before the superclass is reached.
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (BindingHolder) object);
    }

    @Override
    public int hashCode() {
        int onValidatedHash;
        int listenerHash;
        int invalidHash = 0;
        // Worked example with a super hash of 0, a null option, a callback set, no listener and
        // the invalid flag set: 0, then (0+1)*31 = 31, then (31+0)*31 = 961, plus 1 gives 962.
        int hashCode = ((super.hashCode() * 28629151) + (getOption() != null ? getOption().hashCode() : 0)) * 31;
        if (this.onValidated != null) {
            onValidatedHash = 1;
        } else {
            onValidatedHash = 0;
        }
        int withOnValidated = (hashCode + onValidatedHash) * 31;
        if (getListener() != null) {
            listenerHash = 1;
        } else {
            listenerHash = 0;
        }
        int withListener = (withOnValidated + listenerHash) * 31;
        if (hasInvalidValue()) {
            invalidHash = 1;
        }
        return withListener + invalidHash;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        dispatchVisibilityStateChanged(visibilityState, (BindingHolder) object);
    }

    @Override
    public void unbind(Object object) {
        // After the cast, the static type selects the BindingHolder overload below, which calls
        // super.unbind; without the cast this would call itself.
        unbind((BindingHolder) object);
    }

    @Override
    public String toString() {
        return "PayOTRulesMealBreakFieldModel_{mealBreakPolicyOption=" + getOption() + ", hasInvalidValue=" + hasInvalidValue() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
