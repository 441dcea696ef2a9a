/*
 * Chainable builder contract for a customer row: a string id, the customer, an error flag and a
 * two-argument click callback.
 */
package app.projects.ui;

import app.model.Customer;
import kotlin.jvm.functions.Function2;

public interface ProjectCustomerItemModelBuilder {

  ProjectCustomerItemModelBuilder id(CharSequence key);


  ProjectCustomerItemModelBuilder setCustomer(Customer customer);


  ProjectCustomerItemModelBuilder setError(boolean enabled);


  ProjectCustomerItemModelBuilder setOnClick(Function2 onClickListener);

}
