/*
 * Chainable setters for a selectable customer row: the customer, a click callback, a composite id
 * from several numbers, and the selected flag.
 */
package app.forms;

import kotlin.jvm.functions.Function1;
import app.model.Customer;

public interface CustomerSelectionBuilder {
    CustomerSelectionBuilder setCustomer(Customer value);

    CustomerSelectionBuilder setOnCustomerClick(Function1 value);

    CustomerSelectionBuilder setIds(Number ... ids);

    CustomerSelectionBuilder isSelected(boolean value);
}
