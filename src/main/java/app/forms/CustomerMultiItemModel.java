/*
 * Builds an Epoxy list row for one customer that can be selected, and checks that the row stays
 * unchanged once it has been given to a controller. Setters that change shown state call
 * onMutation first, addTo records the model with debug validation, and the pre- and post-bind
 * hooks compare the current state with what was recorded, throwing on a difference. equals and
 * hashCode define that state: the customer, the selection flag, and only whether a click callback
 * exists.
 */
package app.forms;

import kotlin.jvm.functions.Function1;
import app.model.Customer;
import viewbinding.BindingHolder;

/**
 * Setters for customer, selection and onClicked call onMutation() before writing and return this so calls
 * chain. W4 and setIds go straight to the superclass without calling onMutation().
 */
public class CustomerMultiItemModel extends CustomerItemModel2 implements com.airbnb.epoxy.GeneratedModel, CustomerSelectionBuilder {
    /**
     * Called before binding; the holder is cast to BindingHolder, so any other holder type fails
     * with a ClassCastException.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, Object holder, int position) {
        throwChangedBeforeBind(previouslyBoundModel, (BindingHolder) holder, position);
    }

    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    @Override
    public CustomerMultiItemModel setCustomer(Customer customer) {
        // onMutation runs before the write so that Epoxy can reject a change to a model already
        // added to a controller before its state is altered.
        onMutation();
        this.customer = customer;
        return this;
    }

    public void throwChangedDuringBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController _modelCollector) {
        // The superclass adds the model first; addWithDebugValidation then records it, so the
        // later bind-time checks have a baseline hash to compare against.
        super.addTo(_modelCollector);
        addWithDebugValidation(_modelCollector);
    }

    public void throwChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, BindingHolder holder,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CustomerMultiItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CustomerMultiItemModel setIds(Number... _ids) {
        // Every number given is folded by the superclass into one long id; the varargs signature
        // also accepts no numbers at all.
        super.id(_ids);
        return this;
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        throwChangedDuringBind((BindingHolder) holder, position);
    }

    @Override
    public CustomerMultiItemModel isSelected(boolean isSelected) {
        onMutation();
        // Selection is held by the superclass, so it is written through setSelected rather than a
        // field of this class.
        super.setSelected(isSelected);
        return this;
    }

    @Override
    public CustomerMultiItemModel setOnCustomerClick(Function1 onClicked) {
        onMutation();
        this.onClicked = onClicked;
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
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CustomerMultiItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CustomerMultiItemModel that = (CustomerMultiItemModel) o;
        // Customers are compared with their own equals, and two null customers count as equal.
        if (customer != null ? !customer.equals(that.customer) : that.customer != null) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        // Only the presence of a click callback matters, so swapping one callback instance for
        // another leaves the two models equal.
        return (onClicked == null) == (that.onClicked == null);
    }


    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power
        int result = super.hashCode() * 28629151;
        // Worked case: with a superclass hash h, no customer, the row selected and a callback set,
        // the next two steps give h × 31^7 + 32, wrapping on int overflow.
        result = result + (customer != null ? customer.hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (onClicked != null ? 1 : 0);
        return result;
    }



    @Override
    public String toString() {
        // The click callback is left out of the text.
        return "CustomerMultiItemModel_{"
                + "customer=" + customer
                + ", isSelected=" + isSelected()
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
