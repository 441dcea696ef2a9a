/*
 * Describes one Epoxy list item for choosing an overtime rule, holding the selected OvertimeRule,
 * a two-argument change callback, a validator from the base class and an invalid flag. The rule
 * lives in the base class, written through setOption and read through getOption. Setters run
 * onMutation first and return this. addTo adds the item and registers debug validation, after
 * which the pre- and post-bind hooks fail if any hashed field changed since adding or during
 * binding. equals and hashCode drive Epoxy's diffing.
 */
package app.forms;

import kotlin.jvm.functions.Function2;
import app.model.OvertimeRule;
import viewbinding.BindingHolder;

/**
 * Model representing the policy for overtime rules for pay rules
 */
public class PayRulePolicyFieldModel extends TextOptionModel implements com.airbnb.epoxy.GeneratedModel, PayRulePolicyFieldModelBuilder {

    /**
     * Returns this class so chained calls keep access to the setters declared here.
     */
    @Override
    public PayRulePolicyFieldModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * The rule is compared by equals, the invalid flag by value, and both onChange and the
     * validator only by null-ness, so replacing either callback alone never triggers a rebind.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PayRulePolicyFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PayRulePolicyFieldModel that = (PayRulePolicyFieldModel) o;
        if (getOption() != null ? !getOption().equals(that.getOption()) : that.getOption() != null) {
            return false;
        }
        if ((onChange == null) != (that.onChange == null)) {
            return false;
        }
        // This class has no setter for the validator, so its null-ness comes from base-class
        // state.
        if ((getValidator() == null) != (that.getValidator() == null)) {
            return false;
        }
        if (hasInvalidValue() != that.hasInvalidValue()) {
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
     * Hashes the same fields as equals. Example: super hash 0, null rule, onChange set, no
     * validator and the flag clear give 0, then 1, then 31, then 31*31+0 = 961.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + (getOption() != null ? getOption().hashCode() : 0);
        result = 31 * result + (onChange != null ? 1 : 0);
        result = 31 * result + (getValidator() != null ? 1 : 0);
        result = 31 * result + (hasInvalidValue() ? 1 : 0);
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
        return "PayOTRulesPolicyFieldModel_{" +
                "overtimeRule=" + getOption() +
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
    public PayRulePolicyFieldModel setOvertimeRule(OvertimeRule rule) {
        // onMutation precedes super.setOption so a rejected change on an added model leaves the
        // old rule selected.
        onMutation();
        super.setOption(rule);
        return this;
    }

    @Override
    public PayRulePolicyFieldModel setOnChange(Function2 onChange) {
        // Only whether a callback is set, not which one, affects equals and hashCode.
        onMutation();
        this.onChange = onChange;
        return this;
    }

    /**
     * Indicates that the value displayed is not valid
     */
    @Override
    public PayRulePolicyFieldModel setInvalidValue(boolean hasInvalidValue) {
        // The flag lives in the base class, so it is written through setHasInvalidValue and read
        // back with hasInvalidValue.
        onMutation();
        super.setHasInvalidValue(hasInvalidValue);
        return this;
    }

    @Override
    public PayRulePolicyFieldModel id(long id) {
        super.id(id);
        return this;
    }

}
