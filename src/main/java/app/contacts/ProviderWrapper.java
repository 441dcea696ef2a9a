/*
 * Supplies a new GetContactRequest on each get, built around a ContactsPermissionRequest taken
 * from the wrapped provider.
 */
package app.contacts;

import app.di.internal.Provider;

public final class ProviderWrapper implements Provider {
    private final app.inject.Provider delegate;

    public ProviderWrapper(app.inject.Provider provider) {
        this.delegate = provider;
    }

    public static ProviderWrapper create(app.inject.Provider provider) {
        return new ProviderWrapper(provider);
    }

    public static GetContactRequest newInstance(ContactsPermissionRequest contactsPermissionRequest) {
        return new GetContactRequest(contactsPermissionRequest);
    }

    @Override
    public GetContactRequest get() {
        // The delegate must return a ContactsPermissionRequest, or the cast throws
        // ClassCastException.
        return newInstance((ContactsPermissionRequest) this.delegate.get());
    }
}
