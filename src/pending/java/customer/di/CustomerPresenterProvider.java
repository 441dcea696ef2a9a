package customer.di;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import com.elvotec.crew.organization.presentation.customer.CustomerSelectionState;
import com.elvotec.crew.organization.presentation.customer.CustomerViewModel;

import ui.f_2;
import ui.j_2;

public final class CustomerPresenterProvider implements ComponentFactory {
    private final CustomerPresenterFactory presenterFactory;

    /**
     * Package-private, so code outside this package has to go through provide.
     */
    CustomerPresenterProvider(CustomerPresenterFactory presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    public static j_2 provide(CustomerPresenterFactory presenterFactory) {
        return f_2.a(new CustomerPresenterProvider(presenterFactory));
    }

    @Override
    public BaseViewModel create(UiState initialState) {
        return createFor((CustomerSelectionState) initialState);
    }

    public CustomerViewModel createFor(CustomerSelectionState initialState) {
        return this.presenterFactory.presentFor(initialState);
    }
}
