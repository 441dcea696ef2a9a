/*
 * Chained setter contract for a worker row: time card, numeric ids, selected flag and click
 * callback.
 */
package app.crew.marker;

import app.minetec.CrewWorkerTimeCard;

import kotlin.jvm.functions.Function0;

public interface WorkerItemModelBuilder {
    WorkerItemModelBuilder workerTimeCard(CrewWorkerTimeCard workerTimeCard);

    WorkerItemModelBuilder ids(Number... ids);

    WorkerItemModelBuilder selected(boolean selected);

    WorkerItemModelBuilder clickListener(Function0 clickListener);
}
