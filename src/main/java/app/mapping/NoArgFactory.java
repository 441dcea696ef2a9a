/*
 * Dagger factory for LabelMapper, which has no dependencies; get returns a new mapper on every
 * call.
 */
package app.mapping;

import dagger.internal.Factory;

public final class NoArgFactory implements Factory {
    /**
     * Initializing this holder class creates the one shared factory lazily, on the first create
     * call.
     */
    private abstract static class Holder {
        private static final NoArgFactory instance = new NoArgFactory();

        static NoArgFactory get() {
            return instance;
        }
    }

    public static NoArgFactory create() {
        return Holder.get();
    }

    public static LabelMapper newInstance() {
        return new LabelMapper();
    }

    @Override
    public LabelMapper get() {
        return newInstance();
    }
}
