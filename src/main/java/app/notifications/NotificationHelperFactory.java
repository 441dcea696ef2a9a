/*
 * Dagger factory that builds a new NotificationFactory on each get call from the application and
 * NotificationIntents that its two providers return. Generated code can call create with the
 * providers, or newInstance with ready objects.
 */
package app.notifications;

import javax.inject.Provider;

import android.app.Application;

public final class NotificationHelperFactory implements dagger.internal.Factory {
    private final Provider applicationProvider;
    private final Provider notificationIntentsProvider;

    public NotificationHelperFactory(Provider provider, Provider provider2) {
        this.applicationProvider = provider;
        this.notificationIntentsProvider = provider2;
    }

    public static NotificationHelperFactory create(Provider provider, Provider provider2) {
        return new NotificationHelperFactory(provider, provider2);
    }

    public static NotificationFactory newInstance(Application application, NotificationIntents notificationIntents) {
        return new NotificationFactory(application, notificationIntents);
    }

    @Override
    public NotificationFactory get() {
        // Both provider results are cast without a check, so a provider of the wrong type fails
        // here with ClassCastException.
        return newInstance((Application) this.applicationProvider.get(), (NotificationIntents) this.notificationIntentsProvider.get());
    }
}
