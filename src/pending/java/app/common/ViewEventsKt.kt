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
import fj.b_2
import gj.p_2
import hj.c_2
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * true uses s with a 200 ms default, false uses u0 with a 1000 ms default; a given duration
 * overrides either.
 */
private fun <T> p_2<T>.applyRateLimit(
    throttle: Boolean,
    duration: Duration2?
): p_2<T> =
    if (throttle) s(
        (duration ?: debounceInterval).inWholeMilliseconds,
        TimeUnit.MILLISECONDS,
        b_2.e()
    ) else u0(
        (duration ?: throttleInterval).inWholeMilliseconds,
        TimeUnit.MILLISECONDS,
        b_2.e()
    )

fun EditText.textChanges(
    debounce: Boolean = false
): p_2<String> {

    // debounce true waits 500 ms instead of 200 ms.
    return trimmedTextChanges().applyRateLimit(true, if (debounce) textDebounceInterval else null)
}

fun EditText.trimmedTextChanges(): p_2<String> {
    return t8.d_2.c(this).z0()
        .T { it.trim().toString() }
        .t()
}

fun View.clicks(
    debounce: Boolean = false
): p_2<Unit> = s8.a_2.a(this).applyRateLimit(debounce, null)

fun Toolbar.navigationClicks(): p_2<Unit> {
    return p8.a_2.a(this)
        .applyRateLimit(false, null)
}

fun CompoundButton.bindChecked(once: Boolean = false): p_2<Boolean> {
    val ob = t8.b_2.a(this).z0()
    // Captured at bind time; with once, every emission resets isChecked to this value.
    val lastCheck = isChecked
    val clicks = if (once) {
        ob.y {
            isChecked = lastCheck
        }
    } else ob

    return clicks.applyRateLimit(true, null)
}

fun NumberPicker.valueChanges(): p_2<Int> {
    return p_2.q {
        setOnValueChangedListener { _, _, newVal -> it.d(newVal) }
        // Disposal clears the listener so the picker stops feeding a dead emitter.
        it.c { setOnValueChangedListener(null) }
    }
}

/**
 * Events whose a() is 0 are dropped, and only true results pass, each mapped to Unit.
 */
fun RecyclerView.nearEndEvents(threshold: Int = 5): p_2<Unit> {
    return r8.d_2.a(this)
        .F { it.a() != 0 }
        .T { event ->
            event.a() > 0 && with(event.b()) {
                isNearEnd(threshold)
            }
        }.t()
        .F { it }
        .T { }
}

/**
 * Determines if the LinearLayoutManager is near the end of the list.
 *
 * @param threshold The number of items near the end of the list within which the end is considered near.
 * @return `true` if the end of the list is near, `false` otherwise.
 */
fun RecyclerView.isNearEnd(threshold: Int) : Boolean {
    val manager = layoutManager as? LinearLayoutManager
    // With a() of 20 and threshold 5, this holds once s2() reaches 14.
    return manager != null && manager.s2() >= (manager.a() - threshold - 1)
}

fun RecyclerView.bindScrollToBottom(): c_2 {
    return r8.d_2.a(this)
        .m0 { event ->
            if (event.a() != 0) hideKeyboard()
        }
}

fun RecyclerView.canScrollChanges(): p_2<Boolean> {
    return r8.d_2.a(this)
        .F {
            // Events are ignored while the parent SwipeRefreshLayout's l() is true.
            val isRefreshing = (it.b().parent as? SwipeRefreshLayout)?.l() ?: false
            it.a() != 0 && !isRefreshing
        }
        .T { it.a() > 0 }
        .t()
}

fun TextView.bindLinkMovement(): c_2 {
    val view = this
    movementMethod = LinkMovementMethod.getInstance()
    // Disposing clears movementMethod again.
    return disposableFrom { view.movementMethod = null }
}

fun TimeZone.everyMinute(): p_2<Long> {
    // First delay runs to the next whole minute of epoch time: at 42,500 ms past it waits 17,500
    // ms, then 60,000 ms each time.
    val threadDelay =
        p_2.P(
            60_000L - (Calendar.getInstance(this).time.time % 60_000L),
            60_000L,
            TimeUnit.MILLISECONDS
        )
    return threadDelay.applySchedulers()
}

val throttleInterval = Duration2.ofMillis(1000L)
private val debounceInterval = Duration2.ofMillis(200L)
private val textDebounceInterval = Duration2.ofMillis(500L)
