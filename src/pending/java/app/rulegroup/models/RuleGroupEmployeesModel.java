package app.rulegroup.models;

import java.util.List;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

/**
 * A list field that displays a list of names
 */
public class RuleGroupEmployeesModel extends NamedListItem implements com.airbnb.epoxy.G_2, RuleGroupEmployeesModelBuilder {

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
    public RuleGroupEmployeesModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public RuleGroupEmployeesModel id(CharSequence key) {
        super.X4(key);
        return this;
    }

    /**
     * Stores the list reference as given. Every setter here calls e5 before writing.
     */
    @Override
    public RuleGroupEmployeesModel names(List<String> names) {
        e5();
        this.names = names;
        return this;
    }

    @Override
    public RuleGroupEmployeesModel validator(Function2 validator) {
        e5();
        this.validator = validator;
        return this;
    }

    @Override
    public RuleGroupEmployeesModel enabled(boolean enabled) {
        e5();
        super.setEnabled(enabled);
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
     * names is compared by value. validator and listener are compared only by presence, so
     * replacing one non-null function with another leaves the models equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RuleGroupEmployeesModel)) {
            return false;
        }
        if (!super.equals(o)) { return false; }
        RuleGroupEmployeesModel that = (RuleGroupEmployeesModel) o;
        if (names != null ? !names.equals(that.names) : that.names != null) { return false; }
        if ((validator == null) != (that.validator == null)) { return false; }
        if ((getListener() == null) != (that.getListener() == null)) { return false; }
        if (hasInvalidValue() != that.hasInvalidValue()) { return false; }
        if (isEnabled() != that.isEnabled()) { return false; }

        return true;
    }

    /**
     * Mirrors equals, and functions add 1 or 0 by presence. Example with a superclass hash of 0,
     * names null, a validator, no listener, valid and enabled: 0, 1, 31, 961, 29792.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 28629151 * result + (names != null ? names.hashCode() : 0);
        result = 31 * result + (validator != null ? 1 : 0);
        result = 31 * result + (getListener() != null ? 1 : 0);
        result = 31 * result + (hasInvalidValue() ? 1 : 0);
        result = 31 * result + (isEnabled() ? 1 : 0);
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
     * Only names, hasInvalidValue and enabled are printed; the functions are left out.
     */
    @Override
    public String toString() {
        return "RuleGroupEmployeesModel_{" +
                "names=" + names +
                ", hasInvalidValue=" + hasInvalidValue() +
                ", enabled=" + isEnabled() +
                "}" + super.toString();
    }


}
