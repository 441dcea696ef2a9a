package app.network;

import app.model.CustomerAction;

import gj.c_2;
import gj.v_2;

public interface CustomerApi {

    v_2 getCustomerDetails(CustomerAction.UpdateCustomer params);

    c_2 observeCustomers(CustomerAction.DeleteCustomer params);

    v_2 getCustomerByName(CustomerAction.CreateCustomer params);

    v_2 getCustomers(
            int status,
            String offset,
            int limit,
            int organizationId
    );

    abstract class CustomerApiDefaults {

        /**
         * Bit 4 of mask replaces limit with 1 and bit 8 replaces organizationId with 20. For
         * example, mask 8 keeps limit but sends organizationId 20.
         */
        public static v_2 getCustomers(
                CustomerApi customerApi,
                int status,
                String offset,
                int limit,
                int organizationId,
                int mask,
                Object context
        ) {
            // A non-null context always throws.
            if (context != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, " +
                                "function: getCustomers"
                );
            }
            return customerApi.getCustomers(
                    status,
                    offset,
                    (mask & 4) != 0 ? 1 : limit,
                    (mask & 8) != 0 ? 20 : organizationId
            );
        }
    }
}
