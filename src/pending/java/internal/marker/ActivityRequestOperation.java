/*
 * Registers a PendingIntent for activity updates: when run with a client and a TaskSource, it
 * null-checks its request and intent, wraps the task in a status callback, and sends all three to
 * the client's location manager service.
 */
package internal.marker;

import android.app.PendingIntent;

import apiinternal.RegisterListener;
import apiinternal.StatusCallbackAdapter;
import common.BaseClient;
import common.Checks;
import locationapi.ActivityUpdatesRequest;
import tasks.TaskSource;

final class ActivityRequestOperation implements RegisterListener {
    private final PendingIntent pendingIntent;
    private final ActivityUpdatesRequest request;

    ActivityRequestOperation(ActivityUpdatesRequest request, PendingIntent pendingIntent) {
        this.request = request;
        this.pendingIntent = pendingIntent;
    }

    /**
     * Both arguments arrive untyped; the first must be an ActivityServiceClient and the second a
     * TaskSource, or the casts throw ClassCastException.
     */
    @Override
    public final void accept(Object o, Object taskSource) {
        TaskSource source = (TaskSource) taskSource;
        BaseClient client = (ActivityServiceClient) o;
        com.google.android.gms.common.api.a_2 api = ActivityApi.API;
        TaskResultHolder resultHolder = new TaskResultHolder(source);
        ActivityUpdatesRequest request = this.request;
        Checks.notNull(request, "ActivityRecognitionRequest can't be null.");
        PendingIntent pendingIntent = this.pendingIntent;
        Checks.notNull(pendingIntent, "PendingIntent must be specified.");
        Checks.notNull(resultHolder, "ResultHolder not provided.");
        // The adapter wraps the holder built on the incoming TaskSource, and that adapter is the
        // status callback the service receives, so the service's reply is tied to this task.
        StatusCallbackAdapter callback = new StatusCallbackAdapter(resultHolder);
        ((LocationManagerService) client.getService()).requestActivityUpdates(request, pendingIntent, callback);
    }

}
