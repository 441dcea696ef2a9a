/*
 * Epoxy model for the average work week hours input, over AverageWorkWeekHoursFieldBaseModel.
 * Setters guarded by onMutation set the validation error, required flag, text and value callback;
 * the hint becomes the model id. The bind hooks verify that none of these changed after the model
 * was added. equals and hashCode cover the error, the text, the base's hasInvalidValue and whether
 * a callback exists.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class PayOTRulesAvgWorkWeekHoursFieldModel extends AverageWorkWeekHoursFieldBaseModel implements GeneratedModel<BindingHolder>, PayOTRulesAvgWorkWeekHoursFieldModelBuilder {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the base add so the snapshot for the bind checks reflects the model as added.
        addWithDebugValidation(controller);
    }

    @Override
    public PayOTRulesAvgWorkWeekHoursFieldModel validationError(
            PayRuleValidationError validationError) {
        onMutation();
        // The error is kept by the base and read back with getValidationError in equals, hashCode
        // and toString.
        super.setValidationError(validationError);
        return this;
    }

    // The given text becomes the model id.
    @Override
    public PayOTRulesAvgWorkWeekHoursFieldModel hint(CharSequence hint) {
        super.id(hint);
        return this;
    }

    @Override
    public PayOTRulesAvgWorkWeekHoursFieldModel required(boolean required) {
        onMutation();
        super.setRequired(required);
        return this;
    }

    @Override
    public PayOTRulesAvgWorkWeekHoursFieldModel onValueChanged(Function1 onValueChanged) {
        onMutation();
        // Only whether this listener is null takes part in equals and hashCode.
        this.onValueChangedListener = onValueChanged;
        return this;
    }

    @Override
    public PayOTRulesAvgWorkWeekHoursFieldModel text(String text) {
        onMutation();
        // The raw text is stored as given; a null text and a null on the other model compare
        // equal.
        this.text = text;
        return this;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder epoxyHolder,
            final BindingHolder dataBinding, final int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public PayOTRulesAvgWorkWeekHoursFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            final BindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, final BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PayOTRulesAvgWorkWeekHoursFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PayOTRulesAvgWorkWeekHoursFieldModel that = (PayOTRulesAvgWorkWeekHoursFieldModel) o;
        // The error is compared through the getter, with null on both sides counting as equal.
        if (getValidationError() != null ? !getValidationError().equals(that.getValidationError())
                : that.getValidationError() != null) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        // Validity comes from the base, so a change in it alone makes the models differ.
        if (hasInvalidValue() != that.hasInvalidValue()) {
            return false;
        }
        return (onValueChangedListener == null) == (that.onValueChangedListener == null);
    }

    @Override
    public int hashCode() {
        // Example: a base hash of 0, no error, null text, an invalid value and a listener set give
        // result 0, then ((0 + 0) * 31 + 1) * 31 + 1 = 32.
        int result = (super.hashCode() * 28629151 + (getValidationError() != null ? getValidationError().hashCode() : 0)) * 31;
        return ((result + (text != null ? text.hashCode() : 0)) * 31 + (hasInvalidValue() ? 1 : 0)) * 31
                + (onValueChangedListener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // The listener is left out, so two fields with only different callbacks print the same.
        return "PayOTRulesAvgWorkWeekHoursFieldModel_{validationError=" + getValidationError() + ", text=" + text
                + ", hasInvalidValue=" + hasInvalidValue() + "}" + super.toString();
    }
}
