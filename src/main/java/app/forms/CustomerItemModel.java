/*
 * Epoxy list model for one customer row, built on CustomerSelectionItem and filled through the
 * fluent CustomerItemModelBuilder setters. Each setter calls onMutation before writing into the
 * parent and then returns the model, so calls chain and Epoxy can refuse changes once the model is
 * locked. addTo records the model's state, and the pre-bind and post-bind hooks check that this
 * state is unchanged. equals, hashCode and toString cover the customer and the selection flag. The
 * two callbacks add only their presence.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import app.model.Customer;
import viewbinding.BindingHolder;

public class CustomerItemModel extends CustomerSelectionItem implements GeneratedModel, CustomerItemModelBuilder {
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int position) {
        handleChangeBeforeBind(holder, (BindingHolder)object, position);
    }

    @Override
    public boolean isSelected() {
        // This reads the selection flag from the parent. equals, hashCode and toString all go
        // through it.
        return super.isSelected();
    }

    public void handleChangeDuringBind(final BindingHolder object, final int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void handleChangeBeforeBind(final EpoxyViewHolder epoxyHolder,
            final BindingHolder holder, final int previouslyBoundModels) {
        // This is reached from handlePreBind with the adapter position as its int. Epoxy fails
        // with this message if the state differs from what addTo saved.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", previouslyBoundModels);
    }

    @Override
    public void addTo(final EpoxyController controller) {
        super.addTo(controller);
        // This follows super.addTo so the recorded state is the one the bind checks compare
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public CustomerItemModel id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(final Object object, final int n) {
        handleChangeDuringBind((BindingHolder)object, n);
    }

    @Override
    public CustomerItemModel setIds(final Number... ids) {
        // The parent's varargs id folds all the numbers into a single Epoxy id.
        super.id(ids);
        return this;
    }

    @Override
    public CustomerItemModel isSelected(final boolean selected) {
        super.onMutation();
        // The flag is stored through the parent's setter rather than directly in a field.
        super.setSelected(selected);
        return this;
    }

    @Override
    public CustomerItemModel setCustomer(final Customer customer) {
        super.onMutation();
        super.customer = customer;
        return this;
    }

    @Override
    public CustomerItemModel setOnCustomerClick(final Function1 onCustomerClick) {
        super.onMutation();
        // The customer-click callback is kept in the parent field onClicked.
        super.onClicked = onCustomerClick;
        return this;
    }

    @Override
    public CustomerItemModel setOnSelectionChanged(final Function1 onSelectionChanged) {
        super.onMutation();
        // The selection-changed callback is kept in the parent field onEditClicked. equals and
        // hashCode check it only for presence.
        super.onEditClicked = onSelectionChanged;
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
    public boolean equals(final Object other) {
        if (other == this) { return true; }
        if (!(other instanceof CustomerItemModel)) { return false; }
        if (!super.equals(other)) { return false; }
        final CustomerItemModel that = (CustomerItemModel)other;
        that.getClass();
        // Customers compare with their own equals. Two null customers count as equal.
        if ((super.customer != null) ? !super.customer.equals(that.customer) : (that.customer != null)) { return false; }
        if (this.isSelected() != that.isSelected()) { return false; }
        // Listeners are compared only by whether they are set.
        if ((super.onClicked == null) != (that.onClicked == null)) { return false; }
        if ((super.onEditClicked == null) != (that.onEditClicked == null)) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Terms are added in the same order that equals checks them. For example, with parent hash
        // h, a null customer, not selected and only onClicked set, the result is 31 * (31 * 31 *
        // 28629151 * h + 1), and int overflow wraps silently.
        result = 28629151 * result + ((super.customer != null) ? super.customer.hashCode() : 0);
        result = 31 * result + (this.isSelected() ? 1 : 0);
        result = 31 * result + ((super.onClicked != null) ? 1 : 0);
        result = 31 * result + ((super.onEditClicked != null) ? 1 : 0);
        return result;
    }

    @Override
    public void unbind(final BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        // Only the customer and the selection flag are printed ahead of the parent's text. The
        // callbacks are left out.
        return "CustomerItemModel_{customer=" + super.customer + ", isSelected=" + this.isSelected() + "}" + super.toString();
    }
}
