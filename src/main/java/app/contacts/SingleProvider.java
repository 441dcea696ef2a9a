/*
 * Gives a fresh ContactsPermissionRequest on every get. The provider itself is one shared
 * instance, created lazily through the nested holder class.
 */
package app.contacts;

import app.di.internal.Provider;

public final class SingleProvider implements Provider {
    private abstract static class InstanceHolder {
        /**
         * Created when InstanceHolder is first used, which the JVM does once and thread-safely.
         */
        private static final SingleProvider INSTANCE = new SingleProvider();

        static SingleProvider getInstance() {
            return INSTANCE;
        }
    }

    public static SingleProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static ContactsPermissionRequest newInstance() {
        return new ContactsPermissionRequest();
    }

    @Override
    public ContactsPermissionRequest get() {
        return newInstance();
    }
}
