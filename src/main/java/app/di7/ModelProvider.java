/*
 * Supplies TimeCardListener objects, which need no dependencies, through one shared factory.
 */
package app.di7;

import dagger.internal.Factory;

public final class ModelProvider implements Factory {

    /**
     * Holder-class idiom: the JVM creates the shared ModelProvider only when singleton() first
     * touches SingletonHolder, and class initialization makes that creation thread-safe.
     */
    private abstract static class SingletonHolder {
        private static final ModelProvider instance = new ModelProvider();

        static ModelProvider getInstance() {
            return instance;
        }
    }

    public static ModelProvider singleton() {
        return SingletonHolder.getInstance();
    }

    public static TimeCardListener newModel() {
        return new TimeCardListener();
    }

    /**
     * Only the factory is shared; each get() returns a new listener.
     */
    @Override
    public TimeCardListener get() {
        return newModel();
    }
}
