package app.interactor

import Ej.b_2
import Ej.d_2
import analytics.LabelsCache
import analytics.TaskDataSource
import gj.p_2
import gj.v_2

/**
 * Use case that sends bulk actions to the repository, publishes them once they
 * succeed and applies the result to the cache.
 */
class ActionSyncUseCase(
    private val repository: TaskDataSource,
    private val cache: LabelsCache,
) {
    companion object {
        /**
         * Lives in the companion, so subscribers see actions from every instance.
         */
        private val actionSubject: d_2<List<Any>> = b_2.A0<List<Any>>().y0()
        val actionObservable: p_2<List<Any>> = actionSubject
    }

    fun syncActions(actions: List<Any>): v_2<Any> =
        repository.applyBulkActions(actions)
            .i { batchResponse ->
                actionSubject.d(actions)
                // Actions are published before the cache applies the batch response.
                cache.applyActions(actions, batchResponse)
            }
}
