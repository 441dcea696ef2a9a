/*
 * Turns widget, scroll and clock events into RxJava Observables, mostly via RxBinding. Text,
 * click, navigation and checked streams share one rate-limit helper timed on the main thread,
 * while scroll helpers reduce scroll deltas to direction or near-end signals.
 */
package app.common

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cache2.Duration2
import app.rx.applySchedulers
import app.rx.disposableFrom
import com.jakewharton.rxbinding4.appcompat.navigationClicks as rxNavigationClicks
import com.jakewharton.rxbinding4.recyclerview.scrollEvents
import com.jakewharton.rxbinding4.view.clicks as rxClicks
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.jakewharton.rxbinding4.widget.textChanges as rxTextChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * True picks debounce, emitting only after a quiet gap (200 ms if duration is null); false picks
 * throttleFirst, passing the first event and then dropping others for 1000 ms.
 */
private fun <T : Any> Observable<T>.applyRateLimit(
    throttle: Boolean,
    duration: Duration2?
): Observable<T> =
    if (throttle) debounce(
        (duration ?: debounceInterval).inWholeMilliseconds,
        TimeUnit.MILLISECONDS,
        AndroidSchedulers.mainThread()
    ) else throttleFirst(
        (duration ?: throttleInterval).inWholeMilliseconds,
        TimeUnit.MILLISECONDS,
        AndroidSchedulers.mainThread()
    )

fun EditText.textChanges(
    debounce: Boolean = false
): Observable<String> {

    // Always debounced; the flag only widens the quiet gap from 200 ms to 500 ms.
    return trimmedTextChanges().applyRateLimit(true, if (debounce) textDebounceInterval else null)
}

fun EditText.trimmedTextChanges(): Observable<String> {
    // skipInitialValue drops the text present at subscription, and trimming before
    // distinctUntilChanged means edits touching only edge whitespace emit nothing.
    return rxTextChanges().skipInitialValue()
        .map { it.trim().toString() }
        .distinctUntilChanged()
}

/**
 * By default only the first tap in each 1000 ms window passes; true waits for 200 ms of quiet
 * instead.
 */
fun View.clicks(
    debounce: Boolean = false
): Observable<Unit> = rxClicks().applyRateLimit(debounce, null)

fun Toolbar.navigationClicks(): Observable<Unit> {
    return rxNavigationClicks()
        .applyRateLimit(false, null)
}

fun CompoundButton.bindChecked(once: Boolean = false): Observable<Boolean> {
    val ob = checkedChanges().skipInitialValue()
    // Read once, so with once every change resets the button to this original state; all changes
    // are then debounced at 200 ms.
    val lastCheck = isChecked
    val clicks = if (once) {
        ob.doOnNext {
            isChecked = lastCheck
        }
    } else ob

    return clicks.applyRateLimit(true, null)
}

fun NumberPicker.valueChanges(): Observable<Int> {
    return Observable.create {
        // Replaces any listener already on the picker, and disposal sets the listener to null.
        setOnValueChangedListener { _, _, newVal -> it.onNext(newVal) }
        it.setCancellable { setOnValueChangedListener(null) }
    }
}

/**
 * Emits on each entry into the near-end state while scrolling down; distinctUntilChanged then the
 * filter suppress repeats until an upward scroll or leaving the end maps to false.
 */
fun RecyclerView.nearEndEvents(threshold: Int = 5): Observable<Unit> {
    return scrollEvents()
        .filter { it.dy != 0 }
        .map { event ->
            event.dy > 0 && with(event.view) {
                isNearEnd(threshold)
            }
        }.distinctUntilChanged()
        .filter { it }
        .map { }
}

/**
 * Determines if the LinearLayoutManager is near the end of the list.
 *
 * @param threshold The number of items near the end of the list within which the end is considered near.
 * @return `true` if the end of the list is near, `false` otherwise.
 */
fun RecyclerView.isNearEnd(threshold: Int) : Boolean {
    val manager = layoutManager as? LinearLayoutManager
    // Example: itemCount 40 and threshold 5 give 34, so the end counts as near once position 34 or
    // later is visible; managers that are not LinearLayoutManager give false.
    return manager != null && manager.findLastVisibleItemPosition() >= (manager.itemCount - threshold - 1)
}

fun RecyclerView.bindScrollToBottom(): Disposable {
    return scrollEvents()
        .subscribe { event ->
            if (event.dy != 0) hideKeyboard()
        }
}

fun RecyclerView.canScrollChanges(): Observable<Boolean> {
    return scrollEvents()
        .filter {
            // A parent that is not a SwipeRefreshLayout counts as not refreshing; while
            // refreshing, events are dropped and the last direction stands.
            val isRefreshing = (it.view.parent as? SwipeRefreshLayout)?.isRefreshing ?: false
            it.dy != 0 && !isRefreshing
        }
        .map { it.dy > 0 }
        .distinctUntilChanged()
}

fun TextView.bindLinkMovement(): Disposable {
    val view = this
    movementMethod = LinkMovementMethod.getInstance()
    return disposableFrom { view.movementMethod = null }
}

fun TimeZone.everyMinute(): Observable<Long> {
    // The first delay is the rest of the current minute: 45 300 ms past it gives 14 700 ms, then a
    // tick every 60 000 ms; exactly on the minute it waits a full 60 000.
    val threadDelay =
        Observable.interval(
            60_000L - (Calendar.getInstance(this).time.time % 60_000L),
            60_000L,
            TimeUnit.MILLISECONDS
        )
    return threadDelay.applySchedulers()
}

/** [everyMinute] with the time zone as its argument, as the clock's rows call it. */
@JvmName("everyMinuteIn")
fun everyMinute(timeZone: TimeZone): Observable<Long> = timeZone.everyMinute()

val throttleInterval = Duration2.ofMillis(1000L)
private val debounceInterval = Duration2.ofMillis(200L)
private val textDebounceInterval = Duration2.ofMillis(500L)
