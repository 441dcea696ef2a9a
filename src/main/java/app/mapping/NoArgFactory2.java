/*
 * Dagger factory for StatusMapper, which has no dependencies; get returns a new mapper on every
 * call.
 */
package app.mapping;

import dagger.internal.Factory;

public final class NoArgFactory2 implements Factory {
    /**
     * The shared factory is created once, lazily, when create first causes this holder class to be
     * initialized.
     */
    private abstract static class Holder {
        private static final NoArgFactory2 instance = new NoArgFactory2();

        static NoArgFactory2 get() {
            return instance;
        }
    }

    public static NoArgFactory2 create() {
        return Holder.get();
    }

    public static StatusMapper newInstance() {
        return new StatusMapper();
    }

    @Override
    public StatusMapper get() {
        return newInstance();
    }
}
