package app.interactor

import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import analytics.LabelsCache
import analytics.TaskDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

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
        private val actionSubject: Subject<List<Any>> = PublishSubject.A0<List<Any>>().y0()
        val actionObservable: Observable<List<Any>> = actionSubject
    }

    fun syncActions(actions: List<Any>): Single<Any> =
        repository.applyBulkActions(actions)
            .i { batchResponse ->
                actionSubject.d(actions)
                // Actions are published before the cache applies the batch response.
                cache.applyActions(actions, batchResponse)
            }
}
