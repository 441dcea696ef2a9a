/*
 * Adapts CustomerPresenterFactory to the generic ComponentFactory interface so view model creation
 * can go through BaseViewModel and UiState; provide wraps one adapter in an InstanceFactory, which
 * returns that same adapter on every get.
 */
package customer.di;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import com.elvotec.crew.organization.presentation.customer.CustomerSelectionState;
import com.elvotec.crew.organization.presentation.customer.CustomerViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CustomerPresenterProvider implements ComponentFactory {
    private final CustomerPresenterFactory presenterFactory;

    CustomerPresenterProvider(CustomerPresenterFactory presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    public static Provider provide(CustomerPresenterFactory presenterFactory) {
        return InstanceFactory.create(new CustomerPresenterProvider(presenterFactory));
    }

    @Override
    public BaseViewModel create(UiState initialState) {
        // Only a CustomerSelectionState is accepted here; any other UiState throws
        // ClassCastException.
        return createFor((CustomerSelectionState) initialState);
    }

    public CustomerViewModel createFor(CustomerSelectionState initialState) {
        return this.presenterFactory.presentFor(initialState);
    }
}
