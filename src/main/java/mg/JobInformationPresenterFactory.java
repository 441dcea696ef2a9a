/*
 * Builds a JobInformationViewModel for a given MemberJobInformationState and fills its other three
 * dependencies from injected providers. get reads each provider on every call and passes the
 * results, with the state, to createPresenter, which calls the view model constructor. create is a
 * static shortcut for the constructor.
 */
package mg;

import javax.inject.Provider;

import app.domain.FilteredFetcher;
import app.domain.OrganizationActionUseCase;

import com.elvotec.crew.organization.presentation.manageteam.jobinformation.JobInformationViewModel;
import com.elvotec.crew.organization.presentation.manageteam.jobinformation.MemberJobInformationState;

import teammembers.Navigator;

public final class JobInformationPresenterFactory {
    /**
     * The fields are raw Providers, so get casts each value. A provider of the wrong type fails
     * with ClassCastException at get time.
     */
    private final Provider organizationActionUseCaseProvider;
    private final Provider navigatorProvider;
    private final Provider filteredFetcherProvider;

    /**
     * The arguments come in the order use case, fetcher, navigator, which differs from the field
     * order; create forwards them in this same order.
     */
    public JobInformationPresenterFactory(Provider provider, Provider provider2, Provider provider3) {
        this.organizationActionUseCaseProvider = provider;
        this.filteredFetcherProvider = provider2;
        this.navigatorProvider = provider3;
    }

    public static JobInformationPresenterFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new JobInformationPresenterFactory(provider, provider2, provider3);
    }

    public static JobInformationViewModel createPresenter(MemberJobInformationState memberJobInformationState, OrganizationActionUseCase organizationActionUseCase, FilteredFetcher filteredFetcher, Navigator navigator) {
        return new JobInformationViewModel(memberJobInformationState, organizationActionUseCase, filteredFetcher, navigator);
    }

    /**
     * Every provider is asked again on each call, so sharing of dependencies depends on each
     * provider's scope.
     */
    public JobInformationViewModel get(MemberJobInformationState memberJobInformationState) {
        return createPresenter(memberJobInformationState, (OrganizationActionUseCase) this.organizationActionUseCaseProvider.get(), (FilteredFetcher) this.filteredFetcherProvider.get(), (Navigator) this.navigatorProvider.get());
    }
}
