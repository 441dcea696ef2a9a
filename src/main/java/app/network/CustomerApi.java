/*
 * Declares the customer network calls as RxJava Single or Completable results. It adds a static
 * helper that applies mask-selected defaults to the paged getCustomers call before delegating to
 * the given CustomerApi.
 */
package app.network;

import app.model.Customer;
import app.model.CustomerAction;
import app.model.CustomersPage;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface CustomerApi {

    Single<Customer> getCustomerDetails(CustomerAction.Update params);

    Completable observeCustomers(CustomerAction.Delete params);

    Single<Customer> getCustomerByName(CustomerAction.Create params);

    Single<CustomersPage> getCustomers(
            int status,
            String offset,
            int limit,
            int organizationId
    );

    abstract class CustomerApiDefaults {

        public static Single<CustomersPage> getCustomers(
                CustomerApi customerApi,
                int status,
                String offset,
                int limit,
                int organizationId,
                int mask,
                Object context
        ) {
            // A non-null context always throws, so this path only works when null is passed.
            if (context != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, " +
                                "function: getCustomers"
                );
            }
            // Mask bit 4 replaces limit with 1 and bit 8 replaces organizationId with 20, while
            // status and offset always pass through. For example, mask 8 with organizationId 7
            // sends 20.
            return customerApi.getCustomers(
                    status,
                    offset,
                    (mask & 4) != 0 ? 1 : limit,
                    (mask & 8) != 0 ? 20 : organizationId
            );
        }
    }
}
