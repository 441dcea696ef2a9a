/*
 * Epoxy list model for one pay-period row, extending PayPeriodItemModel. Its builder setters set
 * the pay period, the click callback and a composite id from several numbers. Setters that write
 * state call onMutation first and return the model for chaining. addTo records state that the
 * pre-bind and post-bind hooks check for changes. equals, hashCode and toString depend on the pay
 * period, and the click callback adds only its presence.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import app.model.PayPeriod;
import viewbinding.BindingHolder;

public class PayPeriodItemModel2 extends PayPeriodItemModel implements GeneratedModel, PayPeriodItemModelBuilder {
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int position) {
        handleChangeBeforeBind(holder, (BindingHolder)object, position);
    }

    public void handleChangeDuringBind(final BindingHolder object, final int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void handleChangeBeforeBind(final EpoxyViewHolder epoxyHolder,
            final BindingHolder holder, final int previouslyBoundModels) {
        // This is reached from handlePreBind with the adapter position. Epoxy fails with this
        // message if the state changed after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", previouslyBoundModels);
    }

    @Override
    public PayPeriodItemModel2 id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public PayPeriodItemModel2 setIds(final Number... ids) {
        // The parent's varargs id combines the numbers into one Epoxy id, so the same sequence
        // gives the same id.
        super.id(ids);
        return this;
    }

    @Override
    public PayPeriodItemModel2 setOnPayPeriodClick(final Function1 onPayPeriodClick) {
        super.onMutation();
        // The click callback goes into the parent's onClicked field.
        super.onClicked = onPayPeriodClick;
        return this;
    }


    public void handleVisibilityChange(final float x, final float y, final int width, final int height,
            final BindingHolder object) {
        super.onVisibilityChanged(x, y, width, height, object);
    }

    @Override
    public void addTo(final EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation follows super.addTo so the state it records is the one the bind
        // checks compare against.
        addWithDebugValidation(controller);
    }


    public void handleScrollChange(final int totalScrollX, final BindingHolder object) {
        super.onVisibilityStateChanged(totalScrollX, object);
    }

    @Override
    public void handlePostBind(final Object object, final int n) {
        handleChangeDuringBind((BindingHolder)object, n);
    }

    @Override
    public PayPeriodItemModel2 setPayPeriod(final PayPeriod payPeriod) {
        super.onMutation();
        // The pay period is written straight into the parent's field after the mutation check.
        super.payPeriod = payPeriod;
        return this;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) { return true; }
        if (!(other instanceof PayPeriodItemModel2)) { return false; }
        if (!super.equals(other)) { return false; }
        final PayPeriodItemModel2 that = (PayPeriodItemModel2)other;
        that.getClass();
        // Pay periods compare with their own equals. A null period matches only another null.
        if ((super.payPeriod != null) ? !super.payPeriod.equals(that.payPeriod) : (that.payPeriod != null)) { return false; }
        // Listeners are compared only by whether they are set.
        if ((super.onClicked == null) != (that.onClicked == null)) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With parent hash h, pay-period hash p and a click callback set, the result is 31 *
        // (28629151 * h + p) + 1.
        result = 28629151 * result + ((super.payPeriod != null) ? super.payPeriod.hashCode() : 0);
        result = 31 * result + ((super.onClicked != null) ? 1 : 0);
        return result;
    }


    @Override
    public void unbind(final BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        // Only the pay period is printed before the parent's text.
        return "PayPeriodItemModel_{payPeriod=" + super.payPeriod + "}" + super.toString();
    }
}
