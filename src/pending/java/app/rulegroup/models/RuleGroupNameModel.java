package app.rulegroup.models;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

/**
 * Epoxy model for the rule group name field
 */
public class RuleGroupNameModel extends RuleGroupNameModelBase implements com.airbnb.epoxy.G_2, RuleGroupNameModelBuilder {

    /**
     * Casts the holder to BindingHolder, so any other holder type fails with ClassCastException.
     */
    @Override
    public void A4(com.airbnb.epoxy.C_2 previousModel, Object object, int position) {
        handlePreBind(previousModel, (BindingHolder) object, position);
    }

    /**
     * previousModel and the holder are unused; only the message and the position go to n5.
     */
    public void handlePreBind(com.airbnb.epoxy.C_2 previousModel, BindingHolder object, int position) {
        n5("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void K0(Object object, int position) {
        handlePostBind((BindingHolder) object, position);
    }

    public void handlePostBind(BindingHolder object, int position) {
        n5("The model was changed during the bind call.", position);
    }

    @Override
    public void J4(com.airbnb.epoxy.p_2 controller) {
        super.J4(controller);
        K4(controller);
    }

    /**
     * Returns this, typed as the concrete model, so chained builder calls keep their type.
     */
    @Override
    public RuleGroupNameModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public RuleGroupNameModel id(CharSequence key) {
        super.X4(key);
        return this;
    }

    /**
     * Writes the superclass text field directly. Every setter here calls e5 before writing.
     */
    @Override
    public RuleGroupNameModel text(String text) {
        e5();
        super.text = text;
        return this;
    }

    @Override
    public RuleGroupNameModel maxLength(boolean readOnly) {
        e5();
        super.setReadOnly(readOnly);
        return this;
    }

    @Override
    public RuleGroupNameModel listener(
            Function1 onTextChanged) {
        e5();
        this.onTextChanged = onTextChanged;
        return this;
    }

    @Override
    public void h5(float x, float y, int width, int height, Object viewBindingHolder) {
        onVisibilityChanged(x, y, width, height, (BindingHolder) viewBindingHolder);
    }

    public void onVisibilityChanged(float x, float y, int width, int height, BindingHolder viewBindingHolder) {
        super.v5(x, y, width, height, viewBindingHolder);
    }

    @Override
    public void i5(int position, Object viewBindingHolder) {
        onVisibilityStateChanged(position, (BindingHolder) viewBindingHolder);
    }

    public void onVisibilityStateChanged(int position, BindingHolder viewBindingHolder) {
        super.w5(position, viewBindingHolder);
    }

    /**
     * text is compared by value and maxLength by number. onTextChanged is compared only by
     * presence, so swapping one non-null listener for another leaves the models equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RuleGroupNameModel)) {
            return false;
        }
        if (!super.equals(o)) { return false; }
        RuleGroupNameModel that = (RuleGroupNameModel) o;
        if (text != null ? !text.equals(that.text) : that.text != null) { return false; }
        if (getMaxLength() != that.getMaxLength()) { return false; }
        if (hasInvalidValue() != that.hasInvalidValue()) { return false; }
        if (isForceUpdate() != that.isForceUpdate()) { return false; }
        if ((onTextChanged == null) != (that.onTextChanged == null)) { return false; }

        return true;
    }

    /**
     * Mirrors equals. Example with a superclass hash of 0, text null, maxLength 50, valid, no
     * force update and a listener set: 0, 50, 1550, 48050, 1489551.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 28629151 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + getMaxLength();
        result = 31 * result + (hasInvalidValue() ? 1 : 0);
        result = 31 * result + (isForceUpdate() ? 1 : 0);
        result = 31 * result + (onTextChanged != null ? 1 : 0);
        return result;
    }

    @Override
    public void m5(Object holder) {
        z5((BindingHolder) holder);
    }

    @Override
    public void z5(BindingHolder holder) {
        super.z5(holder);
    }

    /**
     * The "invalidateText" label prints isForceUpdate. The listener is left out.
     */
    @Override
    public String toString() {
        return "RuleGroupNameModel_{" +
                "text=" + text +
                ", maxLength=" + getMaxLength() +
                ", hasInvalidValue=" + hasInvalidValue() +
                ", invalidateText=" + isForceUpdate() +
                "}" + super.toString();
    }


}
