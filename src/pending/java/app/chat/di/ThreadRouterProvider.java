package app.chat.di;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import ui.f_2;
import ui.j_2;

public final class ThreadRouterProvider implements ComponentFactory {
    private final ThreadFactory factory;

    ThreadRouterProvider(ThreadFactory factory) {
        this.factory = factory;
    }

    public static j_2 create(ThreadFactory factory) {
        return f_2.a(new ThreadRouterProvider(factory));
    }

    @Override
    public BaseViewModel create(UiState state) {
        // The cast throws ClassCastException when the state is not a ThreadState; each call builds
        // a new view model.
        return createRouter((ThreadState) state);
    }

    public ThreadViewModel createRouter(ThreadState state) {
        return factory.createThread(state);
    }
}
