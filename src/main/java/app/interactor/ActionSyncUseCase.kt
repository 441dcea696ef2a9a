package app.interactor

import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import analytics.LabelsCache
import analytics.TaskDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import recurrence.Label
import recurrence.LabelOperation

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
        private val actionSubject: Subject<List<LabelOperation>> = PublishSubject.create<List<LabelOperation>>().toSerialized()
        val actionObservable: Observable<List<LabelOperation>> = actionSubject
    }

    fun syncActions(actions: List<LabelOperation>): Single<List<Label>> =
        repository.applyBulkActions(actions)
            .doOnSuccess { batchResponse ->
                actionSubject.onNext(actions)
                // Actions are published before the cache applies the batch response.
                cache.applyActions(actions, batchResponse)
            }
}
