/*
 * Mirrors the repository's auto clock-out status into a Boolean subject that says whether the
 * setting is Always. The subject is held in the companion object, so all instances share it, and
 * as a BehaviorSubject it replays the latest value to new subscribers. Values reach it only while
 * something subscribes to observeStatus.
 */
package app.clockin2

import app.di.timecard.TimeCardSync
import app.timecard9.AutoClockOutSetting
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class TimeCardUpdatesStream(
    private val repository: TimeCardSync,
) {

    // Publishes whether the setting is Always; Unavailable values are skipped.
    fun observeStatus(): Observable<AutoClockOutSetting> =
        repository
            .status
            .doOnNext { value ->
                if (value == AutoClockOutSetting.Unavailable) {
                    return@doOnNext
                }

                subject.onNext(value == AutoClockOutSetting.Always)
            }

    fun setSyncEnabled(checked: Boolean) {
        if (checked) {
            repository.stop()
        } else {
            repository.start()
        }
    }

    companion object {
        private val subject: BehaviorSubject<Boolean> =
            BehaviorSubject.create()

        val observable: Observable<Boolean> = subject
    }
}
