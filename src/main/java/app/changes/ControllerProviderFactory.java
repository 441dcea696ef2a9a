/*
 * Adapts ControllerFactory to the Transformer interface so that a generic MavericksState can be
 * turned into a RequestChangesViewModel. transform casts the state and delegates to the wrapped
 * factory. create wraps a new adapter in a Dagger InstanceFactory, and the resulting provider
 * returns that same adapter every time.
 */
package app.changes;

import app.callbacks3.Transformer;
import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;
import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class ControllerProviderFactory implements Transformer {
    private final ControllerFactory factory;

    ControllerProviderFactory(ControllerFactory controllerFactory) {
        this.factory = controllerFactory;
    }

    @Override
    public MavericksViewModel transform(MavericksState viewState) {
        // The cast throws ClassCastException for any state other than
        // RequestChangesViewModel.State.
        return createController((RequestChangesViewModel.State) viewState);
    }

    public RequestChangesViewModel createController( RequestChangesViewModel.State state) {
        return this.factory.createController(state);
    }

    public static Provider create( ControllerFactory controllerFactory) {
        return InstanceFactory.create(new ControllerProviderFactory(controllerFactory));
    }
}
