/*
 * Epoxy list model for a pay-period frequency field on an OptionSettingModel parent, whose
 * selected option holds a PayPeriod2. The builder setters call onMutation, write into the parent
 * and return the model for chaining. setId turns label text into the Epoxy id. The bind hooks
 * check that the state is unchanged since addTo. equals and hashCode cover the selected frequency,
 * the parent's editable flag and whether the change callback in onClicked is present.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function2;
import app.model.PayPeriod2;
import viewbinding.BindingHolder;

public class PayPeriodFrequencyFieldModel extends OptionSettingModel implements GeneratedModel, PayPeriodFrequencyFieldModelBuilder {
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int position) {
        handleChangeBeforeBind(holder, (BindingHolder)object, position);
    }

    public void handleChangeDuringBind(final BindingHolder object, final int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void handleChangeBeforeBind(final EpoxyViewHolder epoxyHolder, final BindingHolder holder,
            final int previouslyBoundModels) {
        // This is reached from handlePreBind. Epoxy fails with this message if the frequency, the
        // editable flag or the callback's presence changed after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", previouslyBoundModels);
    }

    @Override
    public PayPeriodFrequencyFieldModel setHasInvalidValue(final boolean hasInvalidValue) {
        super.onMutation();
        // The boolean given as hasInvalidValue is stored as the parent's editable flag.
        // getEditable reads it back for equals, hashCode and toString.
        super.setEditable(hasInvalidValue);
        return this;
    }

    @Override
    public void addTo(final EpoxyController controller) {
        super.addTo(controller);
        // This runs after super.addTo so the bind checks compare against the attached state.
        addWithDebugValidation(controller);
    }

    @Override
    public PayPeriodFrequencyFieldModel id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(final Object object, final int n) {
        handleChangeDuringBind((BindingHolder)object, n);
    }

    @Override
    public PayPeriodFrequencyFieldModel setId(final CharSequence labelText) {
        // The label text becomes the parent's CharSequence id, so equal text gives an equal Epoxy
        // id.
        super.id(labelText);
        return this;
    }

    @Override
    public PayPeriodFrequencyFieldModel setPayPeriodFrequency(final PayPeriod2 payPeriodFrequency) {
        super.onMutation();
        // The frequency becomes the parent's selected option.
        super.setSelectedOption(payPeriodFrequency);
        return this;
    }

    public void handleVisibilityChange(final float x, final float y, final int width, final int height,
            final BindingHolder object) {
        super.onVisibilityChanged(x, y, width, height, object);
    }

    public void handleScrollChange(final int totalScrollX, final BindingHolder object) {
        super.onVisibilityStateChanged(totalScrollX, object);
    }

    @Override
    public PayPeriodFrequencyFieldModel setOnPayPeriodFrequencyChanged(final Function2 onPayPeriodFrequencyChanged) {
        super.onMutation();
        // The two-argument change callback is kept in the inherited onClicked field.
        this.onClicked = onPayPeriodFrequencyChanged;
        return this;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) { return true; }
        if (!(other instanceof PayPeriodFrequencyFieldModel)) { return false; }
        if (!super.equals(other)) { return false; }
        final PayPeriodFrequencyFieldModel that = (PayPeriodFrequencyFieldModel)other;
        that.getClass();
        // Frequencies compare with equals, and two null selections are equal.
        if ((this.getSelectedOption() != null) ? !this.getSelectedOption().equals(that.getSelectedOption()) : (that.getSelectedOption() != null)) { return false; }
        // Listeners are compared only by whether they are set.
        if ((this.onClicked == null) != (that.onClicked == null)) { return false; }
        if (this.getEditable() != that.getEditable()) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // For example, with parent hash h, no frequency, a callback set and editable true, the
        // result is 31 * (31 * 28629151 * h + 1) + 1.
        result = 28629151 * result + ((this.getSelectedOption() != null) ? this.getSelectedOption().hashCode() : 0);
        result = 31 * result + ((this.onClicked != null) ? 1 : 0);
        result = 31 * result + (this.getEditable() ? 1 : 0);
        return result;
    }

    @Override
    public void unbind(final BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        // The editable flag is printed under the hasInvalidValue label, matching the setter that
        // stores it.
        return "PayPeriodFrequencyFieldModel_{payPeriodType=" + this.getSelectedOption() + ", hasInvalidValue=" + this.getEditable() + "}" + super.toString();
    }
}
