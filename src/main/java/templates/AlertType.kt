package templates

import app.timecard7.TimeCardSignOff
import io.reactivex.rxjava3.core.Single

/**
 * Gives the sign-off template a preview shows: the one it was opened with.
 */
class AlertType {
    fun load(state: String?, workForm: TimeCardSignOff?): Single<TimeCardSignOff> =
        workForm?.let { Single.just(it) }
            ?: Single.error(NoSuchElementException("No sign-off template to preview ($state)"))
}
