/*
 * Builds CustomerViewModel instances that need both a caller-supplied CustomerSelectionState and
 * injected dependencies: five providers are stored at construction, and presentFor fetches one
 * value from each on every call and passes them, with the state, to the view model constructor.
 * createPresenter performs the same construction from values the caller already holds.
 */
package customer.di;

import javax.inject.Provider;

import app.domain.ActionLoader;
import app.domain.CustomerPageUseCase;
import app.domain.RequestActionUseCase;
import app.domain.ScheduleActionUseCase;

import com.elvotec.crew.organization.presentation.customer.CustomerSelectionState;
import com.elvotec.crew.organization.presentation.customer.CustomerViewModel;

import navigation.Navigator;

public final class CustomerPresenterFactory {
    /**
     * Supplies the CustomerPageUseCase; shiftProvider supplies the ActionLoader, siteProvider the
     * ScheduleActionUseCase, roleProvider the RequestActionUseCase and settingsProvider the
     * Navigator.
     */
    private final Provider crewProvider;
    private final Provider shiftProvider;
    private final Provider siteProvider;
    private final Provider roleProvider;
    private final Provider settingsProvider;

    public CustomerPresenterFactory(Provider crewProvider, Provider shiftProvider, Provider siteProvider, Provider roleProvider, Provider settingsProvider) {
        this.crewProvider = crewProvider;
        this.shiftProvider = shiftProvider;
        this.siteProvider = siteProvider;
        this.roleProvider = roleProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CustomerPresenterFactory create(Provider crewProvider, Provider shiftProvider, Provider siteProvider, Provider roleProvider, Provider settingsProvider) {
        return new CustomerPresenterFactory(crewProvider, shiftProvider, siteProvider, roleProvider, settingsProvider);
    }

    public final CustomerViewModel presentFor(CustomerSelectionState initialState) {
        // Nothing is cached, so each call gets whatever the providers return now; a provider of
        // the wrong type throws ClassCastException here.
        return CustomerPresenterFactory.createPresenter(initialState, (CustomerPageUseCase) this.crewProvider.get(), (ActionLoader) this.shiftProvider.get(), (ScheduleActionUseCase) this.siteProvider.get(), (RequestActionUseCase) this.roleProvider.get(), (Navigator) this.settingsProvider.get());
    }

    public static CustomerViewModel createPresenter(CustomerSelectionState customerSelectionState, CustomerPageUseCase customerPageUseCase, ActionLoader actionLoader, ScheduleActionUseCase scheduleActionUseCase, RequestActionUseCase requestActionUseCase, Navigator navigator) {
        return new CustomerViewModel(customerSelectionState, customerPageUseCase, actionLoader, scheduleActionUseCase, requestActionUseCase, navigator);
    }
}
