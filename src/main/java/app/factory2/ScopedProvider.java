/*
 * Supplies TimeOffFormMapper instances, which need no dependencies, from a lazily created
 * singleton factory; each get call builds a new mapper rather than reusing one.
 */
package app.factory2;

import dagger.internal.Factory;

public final class ScopedProvider implements Factory<TimeOffFormMapper> {

    private abstract static class InstanceHolder {
        private static final ScopedProvider VALUE = new ScopedProvider();

        static ScopedProvider instance() {
            return VALUE;
        }
    }

    @Override
    public TimeOffFormMapper get() {
        return newInstance();
    }

    public static ScopedProvider getInstance() {
        return InstanceHolder.instance();
    }

    public static TimeOffFormMapper newInstance() {
        return new TimeOffFormMapper();
    }
}
