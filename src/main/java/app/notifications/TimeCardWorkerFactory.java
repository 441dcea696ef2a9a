/*
 * Builds TimeCardNotificationWorker objects from a context and worker parameters that the caller
 * supplies, plus a NotificationHandler taken from an injected provider.
 */
package app.notifications;

import javax.inject.Provider;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.elvotec.crew.features.notifications.data.NotificationHandler;
import com.elvotec.crew.features.notifications.data.TimeCardNotificationWorker;

public final class TimeCardWorkerFactory {
    private final Provider notificationHandlerProvider;

    public TimeCardWorkerFactory(Provider provider) {
        this.notificationHandlerProvider = provider;
    }

    public static TimeCardWorkerFactory create(Provider provider) {
        return new TimeCardWorkerFactory(provider);
    }

    public static TimeCardNotificationWorker newInstance(Context context, WorkerParameters workerParameters, NotificationHandler notificationHandler) {
        return new TimeCardNotificationWorker(context, workerParameters, notificationHandler);
    }

    public TimeCardNotificationWorker createWorker(Context context, WorkerParameters workerParams) {
        // The handler is fetched from the provider on each call, while the context and parameters
        // come from the caller, so every worker gets whatever handler the provider returns at that
        // moment.
        return newInstance(context, workerParams, (NotificationHandler) this.notificationHandlerProvider.get());
    }
}
