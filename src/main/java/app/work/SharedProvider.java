/*
 * Hands out a single, lazily initialized factory for ClockContext; because ClockContext takes no
 * dependencies, get constructs a new one on every call.
 */
package app.work;

import dagger.internal.Factory;

public final class SharedProvider implements Factory<ClockContext> {

    private abstract static class InstanceHolder {
        private static final SharedProvider VALUE = new SharedProvider();

        static SharedProvider instance() {
            return VALUE;
        }
    }

    public static SharedProvider getInstance() {
        return InstanceHolder.instance();
    }

    @Override
    public ClockContext get() {
        return newInstance();
    }

    public static ClockContext newInstance() {
        return new ClockContext();
    }
}
