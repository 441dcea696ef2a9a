/*
 * Adapts a TimeCardWorkerFactory to the WorkerCreator interface, so a TimeCardNotificationWorker
 * can be built from a caller's context and worker parameters.
 */
package app.notifications;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.factory.WorkerCreator;

import com.elvotec.crew.features.notifications.data.TimeCardNotificationWorker;

public final class TimeCardWorkerCreator implements WorkerCreator {
    private final TimeCardWorkerFactory factory;

    TimeCardWorkerCreator(TimeCardWorkerFactory timeCardWorkerFactory) {
        this.factory = timeCardWorkerFactory;
    }

    /**
     * Wraps one creator in an instance provider, so every get on it returns this same creator
     * object.
     */
    public static dagger.internal.Provider create(TimeCardWorkerFactory timeCardWorkerFactory) {
        return dagger.internal.InstanceFactory.create(new TimeCardWorkerCreator(timeCardWorkerFactory));
    }

    @Override
    public TimeCardNotificationWorker createWorker(Context context, WorkerParameters workerParams) {
        return this.factory.createWorker(context, workerParams);
    }
}
