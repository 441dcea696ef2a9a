package app.forms;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

/**
 * Model representing the pay rate input field of the overtime pay rules
 */
public class PayRateFieldModel extends PayRateFieldModelBase implements com.airbnb.epoxy.G_2, PayRateFieldModelBuilder {

    /**
     * Returns this concrete type so chained calls keep the subclass methods. The key goes to the
     * base class unchanged.
     */
    @Override
    public PayRateFieldModel id(CharSequence key) {
        super.X4(key);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Must stay in step with hashCode: each field compared here is also hashed there, in the
        // same order. Subclasses pass the instanceof check, and base-class state is compared
        // first.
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
        // The listener counts only by whether it is set, so replacing one non-null listener with
        // another leaves two models equal.
        if ((onValidated == null) != (that.onValidated == null)) {
            return false;
        }
        return true;
    }

    @Override
    public void J4(com.airbnb.epoxy.p_2 controller) {
        super.J4(controller);
        K4(controller);
    }

    @Override
    public int hashCode() {
        // Null fields add 0 and flags add 0 or 1, so equal models always hash alike. For example,
        // a null text adds nothing beyond the multiplication.
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + (getValidationError() != null ? getValidationError().hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (hasInvalidValue() ? 1 : 0);
        // Only the presence of the listener is hashed, matching equals.
        result = 31 * result + (onValidated != null ? 1 : 0);
        return result;
    }

    @Override
    public void K0(Object object, int position) {
        // The cast throws ClassCastException for any other holder type. Only position is passed on
        // with the message.
        failIfChangedDuringBind((BindingHolder) object, position);
    }

    public void failIfChangedDuringBind(BindingHolder object, int position) {
        n5("The model was changed during the bind call.", position);
    }

    @Override
    public void A4(com.airbnb.epoxy.C_2 holder, Object object, int position) {
        failIfChangedBeforeBind(holder, (BindingHolder) object, position);
    }

    /**
     * holder and object are not used here; only the message and position go to n5.
     */
    public void failIfChangedBeforeBind(com.airbnb.epoxy.C_2 holder, BindingHolder object, int position) {
        n5("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        // Lists the compared fields except the listener, which has no useful text form.
        return "PayOTRulesPayRateFieldModel_{" +
                "validationError=" + getValidationError() +
                ", text=" + text +
                ", hasInvalidValue=" + hasInvalidValue() +
                "}" + super.toString();
    }

    @Override
    public void i5(int visibilityState, Object object) {
        onVisibilityStateChanged(visibilityState, (BindingHolder) object);
    }

    public void onVisibilityStateChanged(int visibilityState, BindingHolder object) {
        super.w5(visibilityState, object);
    }

    @Override
    public void h5(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (BindingHolder) object);
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder object) {
        super.v5(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void z5(BindingHolder holder) {
        super.z5(holder);
    }

    @Override
    public void m5(Object object) {
        z5((BindingHolder) object);
    }

    @Override
    public PayRateFieldModel setValidationError(PayRuleValidationError validationError) {
        // Every setter here calls e5 before storing its value; keep that order in any new setter.
        e5();
        super.updateValidationError(validationError);
        return this;
    }

    /**
     * Listener invoked when the input is validated.
     */
    @Override
    public PayRateFieldModel setOnValidated(Function1 onValidated) {
        e5();
        this.onValidated = onValidated;
        return this;
    }

    /**
     * Indicates that the value displayed is not valid
     */
    @Override
    public PayRateFieldModel setInvalidValue(boolean hasInvalidValue) {
        e5();
        super.setHasInvalidValue(hasInvalidValue);
        return this;
    }

    /**
     * The text displayed by the input field
     */
    @Override
    public PayRateFieldModel setText(String text) {
        e5();
        this.text = text;
        return this;
    }

    @Override
    public PayRateFieldModel W4(long id) {
        super.W4(id);
        return this;
    }
}
