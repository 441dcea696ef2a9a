/*
 * Describes one Epoxy list item for a pay rate input, holding a PayRuleValidationError, the
 * entered text, an invalid flag and a one-argument callback. The error and the invalid flag live
 * in the base class, written through updateValidationError and setHasInvalidValue and read through
 * their getters, while text and onValidated are fields set directly. Setters run onMutation first
 * and return this. addTo adds the item and registers debug validation, and the pre- and post-bind
 * hooks then fail if the hashed state changed after adding or during binding. equals and hashCode
 * drive Epoxy's diffing.
 */
package app.forms;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

/**
 * Model representing the pay rate input field of the overtime pay rules
 */
public class PayRateFieldModel extends PayRateFieldModelBase implements com.airbnb.epoxy.GeneratedModel, PayRateFieldModelBuilder {

    /**
     * Returns this class so chained calls keep access to the setters declared here.
     */
    @Override
    public PayRateFieldModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * The validation error and text are compared by equals, the invalid flag by value and
     * onValidated only by null-ness; a new error or text makes Epoxy rebind, a new callback alone
     * does not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PayRateFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PayRateFieldModel that = (PayRateFieldModel) o;
        if (getValidationError() != null ? !getValidationError().equals(that.getValidationError()) : that.getValidationError() != null) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        if (hasInvalidValue() != that.hasInvalidValue()) {
            return false;
        }
        if ((onValidated == null) != (that.onValidated == null)) {
            return false;
        }
        return true;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Hashes the same fields as equals. Example: super hash 0, no error, null text, the invalid
     * flag set and a callback set give 0, then 0, then 1, then 31*1+1 = 32.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + (getValidationError() != null ? getValidationError().hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (hasInvalidValue() ? 1 : 0);
        result = 31 * result + (onValidated != null ? 1 : 0);
        return result;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // The cast assumes Epoxy passes a BindingHolder; another type throws ClassCastException.
        failIfChangedDuringBind((BindingHolder) object, position);
    }

    public void failIfChangedDuringBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        // Fails if any hashed field changed between addTo and this bind.
        failIfChangedBeforeBind(holder, (BindingHolder) object, position);
    }

    public void failIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "PayOTRulesPayRateFieldModel_{" +
                "validationError=" + getValidationError() +
                ", text=" + text +
                ", hasInvalidValue=" + hasInvalidValue() +
                "}" + super.toString();
    }


    /**
     * The visibility and unbind methods only forward to the base class.
     */
    public void onVisibilityStateChanged(int visibilityState, BindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }


    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }


    @Override
    public PayRateFieldModel setValidationError(PayRuleValidationError validationError) {
        // The error is written through the base class's updateValidationError and read back with
        // getValidationError in equals, hashCode and toString.
        onMutation();
        super.updateValidationError(validationError);
        return this;
    }

    /**
     * Listener invoked when the input is validated.
     */
    @Override
    public PayRateFieldModel setOnValidated(Function1 onValidated) {
        // Runs before the write so a change rejected on an already-added model keeps the old
        // callback.
        onMutation();
        this.onValidated = onValidated;
        return this;
    }

    /**
     * Indicates that the value displayed is not valid
     */
    @Override
    public PayRateFieldModel setInvalidValue(boolean hasInvalidValue) {
        // The flag lives in the base class, so it goes through setHasInvalidValue and is read back
        // with hasInvalidValue.
        onMutation();
        super.setHasInvalidValue(hasInvalidValue);
        return this;
    }

    /**
     * The text displayed by the input field
     */
    @Override
    public PayRateFieldModel setText(String text) {
        // Runs before the write so a rejected change leaves the previous text in place.
        onMutation();
        this.text = text;
        return this;
    }

    @Override
    public PayRateFieldModel id(long id) {
        super.id(id);
        return this;
    }
}
