/*
 * Backs the annual salary input of a pay rule form, combining typed text with a validation error
 * that selects the hint through the base class. Setters for state run onMutation, addTo records a
 * hash baseline, and the pre- and post-bind hooks throw if the hash has since changed. Equality
 * covers the superclass state, the error, the text, hasInfoIcon() and whether onChanged is set.
 */
package app.forms;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

/**
 * editable, setOnChanged, setText and value call onMutation() before storing. id and W4 do not.
 */
public class PayOTRulesAnnualSalaryFieldModel extends AnnualSalaryFieldBaseModel implements com.airbnb.epoxy.GeneratedModel, PayOTRuleAnnualSalaryBuilder {
    /**
     * The holder is cast to BindingHolder, so another holder type fails the cast.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, Object holder, int position) {
        throwChangedBeforeBind(previouslyBoundModel, (BindingHolder) holder, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController _modelCollector) {
        super.addTo(_modelCollector);
        // The baseline is taken after the superclass add, capturing the state as it was when the
        // model was added.
        addWithDebugValidation(_modelCollector);
    }

    public void throwChangedDuringBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        throwChangedDuringBind((BindingHolder) holder, position);
    }

    public void throwChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, BindingHolder holder,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PayOTRulesAnnualSalaryFieldModel editable(boolean editable) {
        onMutation();
        // Editable state lives in the superclass.
        super.setEditable(editable);
        return this;
    }

    @Override
    public PayOTRulesAnnualSalaryFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PayOTRulesAnnualSalaryFieldModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public PayOTRulesAnnualSalaryFieldModel setOnChanged(Function1 onChanged) {
        onMutation();
        // As with the text, only whether a callback is set enters equals and hashCode.
        this.onChanged = onChanged;
        return this;
    }

    public void visibilityChangedTyped(float percentVisibleHeight, float percentVisibleWidth,
            int visibilityLeft, int visibilityRight, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibilityLeft, visibilityRight, holder);
    }

    public void visibilityStateChangedTyped(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public PayOTRulesAnnualSalaryFieldModel setText(String text) {
        onMutation();
        this.text = text;
        return this;
    }

    @Override
    public PayOTRulesAnnualSalaryFieldModel value(PayRuleValidationError value) {
        onMutation();
        // Setting the error changes what getHintResId returns in the base class: AnnualSalaryRange
        // selects a different id than AnnualSalaryRequired, and null gives 0.
        super.setValue(value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PayOTRulesAnnualSalaryFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PayOTRulesAnnualSalaryFieldModel that = (PayOTRulesAnnualSalaryFieldModel) o;
        // A null error matches only another null error.
        if (getValue() != null
                ? !getValue().equals(that.getValue())
                : that.getValue() != null) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        if (hasInfoIcon() != that.hasInfoIcon()) {
            return false;
        }
        return (onChanged == null) == (that.onChanged == null);
    }


    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power
        int result = super.hashCode() * 28629151;
        // The error adds its enum hash, which is stable within one process; worked case: with a
        // superclass hash h, no error, null text, no icon and no callback, the result is h × 31^8.
        result = result + (getValue() != null ? getValue().hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (hasInfoIcon() ? 1 : 0);
        result = 31 * result + (onChanged != null ? 1 : 0);
        return result;
    }



    @Override
    public String toString() {
        return "PayOTRulesAnnualSalaryFieldModel_{"
                + "validationError=" + getValue()
                + ", text=" + text
                + ", hasInvalidValue=" + hasInfoIcon()
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
