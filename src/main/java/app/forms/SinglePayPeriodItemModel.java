/*
 * Epoxy model for one pay period row, built on PayPeriodItemModel3. The pay period and the click
 * callback are set through chainable setters guarded by onMutation. The bind hooks then check that
 * neither changed after the model was added. equals and hashCode use the pay period value and
 * whether a callback exists.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.model.PayPeriod;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class SinglePayPeriodItemModel extends PayPeriodItemModel3 implements GeneratedModel<BindingHolder>, SinglePayPeriodItemModelBuilder {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Placed after the base add so the state used by the bind-time checks is captured once the
        // model is in the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public SinglePayPeriodItemModel onClick(Function1 onClicked) {
        onMutation();
        this.onClicked = onClicked;
        return this;
    }

    @Override
    public SinglePayPeriodItemModel payPeriod(PayPeriod payPeriod) {
        onMutation();
        // Stored as given. A later equals call compares it with PayPeriod.equals, so two equal
        // periods count as the same row content.
        this.payPeriod = payPeriod;
        return this;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder epoxyHolder, final BindingHolder dataBinding,
            final int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public SinglePayPeriodItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SinglePayPeriodItemModel ids(Number... ids) {
        // Several numbers are combined by the base into a single id, which is what the diff
        // matches rows on.
        super.id(ids);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, final BindingHolder object) {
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
        if (!(o instanceof SinglePayPeriodItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SinglePayPeriodItemModel that = (SinglePayPeriodItemModel) o;
        if (payPeriod != null ? !payPeriod.equals(that.payPeriod) : that.payPeriod != null) {
            return false;
        }
        // Only whether a callback exists is compared, not which one. A new lambda alone does not
        // mark the row as changed.
        return (onClicked == null) == (that.onClicked == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        // Example: a base hash of 0, no pay period and a callback set give (0 + 0) * 31 + 1 = 1.
        return (result + (payPeriod != null ? payPeriod.hashCode() : 0)) * 31 + (onClicked != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SinglePayPeriodItemModel_{payPeriod=" + payPeriod + "}" + super.toString();
    }
}
