/*
 * Javax Provider that builds a new LaunchActivityHolder on each get(). getInstance returns one
 * shared ModelProvider, created when the nested holder class first loads.
 */
package app.launch;

import javax.inject.Provider;

public final class ModelProvider implements Provider {

    @Override
    public LaunchActivityHolder get() {
        return createModel();
    }

    public static ModelProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    public static LaunchActivityHolder createModel() {
        return new LaunchActivityHolder();
    }

    private static abstract class SingletonHolder {
        private static final ModelProvider instance = new ModelProvider();
        static ModelProvider getInstance() {
            return instance;
        }
    }

}
