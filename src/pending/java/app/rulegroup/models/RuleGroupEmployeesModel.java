/*
 * Describes a list row of names as an Epoxy model extending NamedListItem. The fluent setters for
 * names, validator and enabled call onMutation before writing, addTo turns on debug validation,
 * and the bind hooks then throw if hashCode has changed since the add. equals and hashCode compare
 * the names list by value but the validator and listener only by whether they are set.
 */
package app.rulegroup.models;

import java.util.List;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

/**
 * A list field that displays a list of names
 */
public class RuleGroupEmployeesModel extends NamedListItem implements com.airbnb.epoxy.GeneratedModel, RuleGroupEmployeesModelBuilder {

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder previousModel, Object object, int position) {
        // Narrows the holder to BindingHolder; any other holder type throws ClassCastException.
        handlePreBind(previousModel, (BindingHolder) object, position);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder previousModel, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        handlePostBind((BindingHolder) object, position);
    }

    public void handlePostBind(BindingHolder object, int position) {
        // Throws when the model was added with validation and binding changed its hashCode,
        // catching edits made during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public RuleGroupEmployeesModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RuleGroupEmployeesModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RuleGroupEmployeesModel names(List<String> names) {
        onMutation();
        // The list reference is stored as given; because equals and hashCode read its contents,
        // changing the list after addTo would trip the bind checks.
        this.names = names;
        return this;
    }

    @Override
    public RuleGroupEmployeesModel validator(Function2 validator) {
        onMutation();
        // Only whether a validator is set affects equality, so swapping one validator for another
        // is seen neither by diffing nor by the bind checks.
        this.validator = validator;
        return this;
    }

    @Override
    public RuleGroupEmployeesModel enabled(boolean enabled) {
        onMutation();
        super.setEnabled(enabled);
        return this;
    }


    public void onVisibilityChanged(float x, float y, int width, int height, BindingHolder viewBindingHolder) {
        super.onVisibilityChanged(x, y, width, height, viewBindingHolder);
    }


    public void onVisibilityStateChanged(int position, BindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(position, viewBindingHolder);
    }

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
        // hasInvalidValue is part of equality, so a change in it alone makes the models unequal.
        if (hasInvalidValue() != that.hasInvalidValue()) { return false; }
        if (isEnabled() != that.isEnabled()) { return false; }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: with super hash 0, names null, validator set, no listener, hasInvalidValue
        // false and enabled, the steps give 0, 1, 31, 961, 29792.
        result = 28629151 * result + (names != null ? names.hashCode() : 0);
        result = 31 * result + (validator != null ? 1 : 0);
        result = 31 * result + (getListener() != null ? 1 : 0);
        result = 31 * result + (hasInvalidValue() ? 1 : 0);
        result = 31 * result + (isEnabled() ? 1 : 0);
        return result;
    }


    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        // Neither the validator nor the listener is printed.
        return "RuleGroupEmployeesModel_{" +
                "names=" + names +
                ", hasInvalidValue=" + hasInvalidValue() +
                ", enabled=" + isEnabled() +
                "}" + super.toString();
    }


}
