/*
 * Chainable setters for a customer row: the customer, its click and selection-changed callbacks, a
 * composite id from several numbers, and the selection flag.
 */
package app.forms;

import kotlin.jvm.functions.Function1;
import app.model.Customer;

public interface CustomerItemModelBuilder {
    CustomerItemModelBuilder setCustomer(Customer value);

    CustomerItemModelBuilder setOnCustomerClick(Function1 value);

    CustomerItemModelBuilder setIds(Number ... ids);

    CustomerItemModelBuilder isSelected(boolean value);

    CustomerItemModelBuilder setOnSelectionChanged(Function1 value);
}
