package app.mapping;

import ui.e_2;

public final class NoArgFactory implements e_2 {
    /**
     * Loading Holder creates one shared factory lazily and thread-safely. get() still builds a new
     * mapper each time.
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
