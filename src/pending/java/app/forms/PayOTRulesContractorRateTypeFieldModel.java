/*
 * Epoxy model for the contractor rate type choice field, built on LabelledChoiceItem. The chosen
 * PayBasis is stored as the base label. The hint becomes the model id, and a two-argument
 * selection callback is kept, each setter first calling onMutation. equals and hashCode cover the
 * label, whether the selection listener and the base callback are set, and the base's
 * hasInvalidValue.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.model.PayBasis;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class PayOTRulesContractorRateTypeFieldModel extends LabelledChoiceItem implements GeneratedModel<BindingHolder>, PayOTRulesContractorRateTypeFieldModelBuilder {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public PayOTRulesContractorRateTypeFieldModel contractorRateType(
            PayBasis contractorRateType) {
        onMutation();
        // The PayBasis is kept by the base as its label and read back with getLabel.
        super.setLabel(contractorRateType);
        return this;
    }

    // The given text becomes the model id.
    @Override
    public PayOTRulesContractorRateTypeFieldModel hint(CharSequence hint) {
        super.id(hint);
        return this;
    }

    @Override
    public PayOTRulesContractorRateTypeFieldModel required(boolean required) {
        onMutation();
        super.setRequired(required);
        return this;
    }

    @Override
    public PayOTRulesContractorRateTypeFieldModel onSelected(Function2 onSelected) {
        onMutation();
        // Only whether this listener is set matters to equals and hashCode, not which lambda it
        // is.
        this.onSelectedListener = onSelected;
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
    public PayOTRulesContractorRateTypeFieldModel id(long id) {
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
        if (!(o instanceof PayOTRulesContractorRateTypeFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PayOTRulesContractorRateTypeFieldModel that = (PayOTRulesContractorRateTypeFieldModel) o;
        if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
            return false;
        }
        if ((onSelectedListener == null) != (that.onSelectedListener == null)) {
            return false;
        }
        // The base callback is also compared only by presence, alongside the selection listener.
        if ((getCallback() == null) != (that.getCallback() == null)) {
            return false;
        }
        // A change in validity alone makes the models unequal and leads to a rebind.
        return hasInvalidValue() == that.hasInvalidValue();
    }

    @Override
    public int hashCode() {
        // Example: a base hash of 0, no label, a selection listener set, no base callback and a
        // valid value give (((0 + 0) * 31 + 1) * 31 + 0) * 31 + 0 = 961.
        return (((super.hashCode() * 28629151 + (getLabel() != null ? getLabel().hashCode() : 0)) * 31
                + (onSelectedListener != null ? 1 : 0)) * 31 + (getCallback() != null ? 1 : 0)) * 31
                + (hasInvalidValue() ? 1 : 0);
    }

    @Override
    public String toString() {
        // The label is printed under the key contractor1099Type, and the listeners are left out.
        return "PayOTRulesContractorRateTypeFieldModel_{contractor1099Type=" + getLabel() + ", hasInvalidValue="
                + hasInvalidValue() + "}" + super.toString();
    }
}
