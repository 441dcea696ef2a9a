package app.notifications;

import Gj.a_2;

import android.app.Application;

/**
 * Builds a new NotificationFactory on every get(). Arguments come from the current application and
 * NotificationIntents values, in constructor order.
 */
public final class NotificationHelperFactory implements ui.e_2 {
    private final a_2 applicationProvider;
    private final a_2 notificationIntentsProvider;

    public NotificationHelperFactory(a_2 provider, a_2 provider2) {
        this.applicationProvider = provider;
        this.notificationIntentsProvider = provider2;
    }

    public static NotificationHelperFactory create(a_2 provider, a_2 provider2) {
        return new NotificationHelperFactory(provider, provider2);
    }

    public static NotificationFactory newInstance(Application application, NotificationIntents notificationIntents) {
        return new NotificationFactory(application, notificationIntents);
    }

    @Override
    public NotificationFactory get() {
        return newInstance((Application) this.applicationProvider.get(), (NotificationIntents) this.notificationIntentsProvider.get());
    }
}
