/*
 * Factory for RequestChangesViewModel. The caller supplies the State, while the ChangesRepository
 * and FinishController come from the two providers stored at construction. createController reads
 * both providers on each call and passes all three values to newInstance, which calls the view
 * model constructor. create is a static equivalent of the constructor.
 */
package app.changes;

import javax.inject.Provider;
import app.review.FinishController;
import app.lorneza.ChangesRepository;

public final class ControllerFactory {
    private final Provider<ChangesRepository> clientProvider;
    private final Provider<FinishController> configProvider;

    public ControllerFactory(Provider<ChangesRepository> provider, Provider<FinishController> provider2) {
        this.clientProvider = provider;
        this.configProvider = provider2;
    }

    public RequestChangesViewModel createController(RequestChangesViewModel.State state) {
        // The providers are read here rather than in the constructor, so each view model receives
        // whatever the providers return at that moment.
        return newInstance(state, clientProvider.get(), configProvider.get());
    }

    public static ControllerFactory create(Provider<ChangesRepository> provider, Provider<FinishController> provider2) {
        return new ControllerFactory(provider, provider2);
    }

    public static RequestChangesViewModel newInstance(RequestChangesViewModel.State state, ChangesRepository changesRepository, FinishController changesConfig) {
        return new RequestChangesViewModel(state, changesRepository, changesConfig);
    }
}
