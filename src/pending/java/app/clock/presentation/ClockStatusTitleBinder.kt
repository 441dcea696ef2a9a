/*
 * Drives a clock title TextView from a shift. bind picks a ClockStatus from the TimeCard and the
 * current time, and applyStatus sets the text, colors and icon, plus either a fixed or a pulsing
 * background tint. While a time card exists, a per-minute ticker calls refreshCountdown, which
 * rewrites the minutes-to-start text and switches to a working status once the start has passed. A
 * lifecycle observer pauses the animation and the ticker on pause, resumes them on resume and
 * cancels both on destroy.
 */
package app.clock.presentation

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.cache2.durationUntil
import app.common.getColorCompat
import app.common.everyMinute
import app.common.setBackgroundTintRes
import app.common.setDrawableRes
import app.common.setDrawableTintRes
import app.common.setTextColorRes
import app.dialog2.ChoiceMarker
import app.timecard9.TimeCard
import com.elvotec.crew.features.clock.presentation.model.ClockStatus
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.TimeZone
import kotlin.math.ceil

internal class ClockStatusTitleBinder(
    private val titleView: TextView,
    lifecycleOwner: LifecycleOwner
) : ChoiceMarker {

    private companion object

    /**
     * The status currently applied; refreshCountdown and the resume handler read it, so
     * applyStatus assigns it before calling them.
     */
    private var status: ClockStatus = ClockStatus.NoTimeCard
    private var trackingLocation: Boolean = false
    private var shift: TimeCard? = null

    /** Time of the last title refresh, or -1 when none has been recorded. */
    private var lastUpdateTime: Long = -1

    /** A ticker that periodically refreshes the title. */
    private var ticker: Disposable? = null

    /** Status color tint animator. */
    private var colorAnimator: Animator? = null

    init {
        applyStatus(status)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                colorAnimator?.resume()
                // Restarts the ticker only if a time card is shown; updateTicker ignores the call
                // when a ticker is already running.
                updateTicker(status != ClockStatus.NoTimeCard)
            }

            override fun onPause(owner: LifecycleOwner) {
                colorAnimator?.pause()
                updateTicker(false)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                colorAnimator?.cancel()
                ticker?.dispose()
            }
        })
    }

    private fun startColorAnimation(@ColorInt fromColor: Int, @ColorInt toColor: Int) {
        // Animates from, to, then back to from, so each 3000 ms cycle ends on the starting color
        // and repeats seamlessly.
        colorAnimator = (ValueAnimator
            .ofObject(ArgbEvaluator(), fromColor, toColor, fromColor)
            .apply {
                repeatCount = ValueAnimator.INFINITE
            })
            .apply {
                duration = 3000
                addUpdateListener(::applyAnimatedTint)
            }.also { it.start() }
    }

    private fun applyAnimatedTint(animator: ValueAnimator) {
        titleView.backgroundTintList = ColorStateList.valueOf(animator.animatedValue as Int)
    }

    private fun applyStatus(status: ClockStatus) {
        if (status != ClockStatus.StartingSoon) {
            // StartingSoon text needs a minute count, so refreshCountdown sets it below instead.
            titleView.setText(status.titleId)
        }
        // The previous animator is cancelled first so that two animators never write the tint at
        // once.
        colorAnimator?.cancel()
        colorAnimator = null
        titleView.setTextColorRes(status.titleColorId)
        titleView.setDrawableRes(status.titleIconId)
        titleView.setDrawableTintRes(status.titleColorId)
        // A zero animation color id means a static tint.
        if (status.animationBackgroundColorId != 0) {
            startColorAnimation(
                titleView.context.getColorCompat(status.backgroundColorId),
                titleView.context.getColorCompat(status.animationBackgroundColorId)
            )
        } else {
            titleView.setBackgroundTintRes(status.backgroundColorId)
        }

        this.status = status
        lastUpdateTime = System.currentTimeMillis()
        refreshCountdown()
        updateTicker(enabled = status != ClockStatus.NoTimeCard)
    }

    private fun updateTicker(enabled: Boolean) {
        // An existing ticker is kept as it is, including its time zone, until it is disabled.
        if (enabled && ticker == null) {
            ticker = (shift?.timeZone ?: TimeZone.getDefault())
                .everyMinute()
                .subscribe({ refreshCountdown() }, { updateTicker(true) })
        } else if (!enabled) {
            ticker?.dispose()
            ticker = null
        }
    }

    private fun refreshCountdown() {
        when (status) {
            ClockStatus.StartingSoon -> {
                // checkNotNull throws if shift is null; bind picks StartingSoon only for a
                // non-null shift.
                val seconds = Date().durationUntil(checkNotNull(shift).startDate).seconds
                // Rounds up, so 90 seconds left shows as 2 minutes and 60 seconds as 1.
                val remainingMinutes = ceil(seconds / 60f).toInt()
                // Zero or less switches to a working status. applyStatus then calls back here,
                // where working statuses do nothing.
                if (seconds <= 0L) {
                    applyStatus(
                        if (trackingLocation) {
                            ClockStatus.WorkingWithLocationTracking
                        } else {
                            ClockStatus.Working
                        })
                } else {
                    val text = titleView.context.getString(status.titleId, remainingMinutes)
                    titleView.text = text
                }
            }
            else -> {
            }
        }
    }

    fun bind(shift: TimeCard?, trackingLocation: Boolean) {
        val now = Date()
        // Checks run in order: a shift starting at 9:00 that is bound at 8:50 is StartingSoon even
        // if trackingLocation is set. Only the first break is tested for OnBreak.
        val status = when {
            shift == null -> ClockStatus.NoTimeCard
            now < shift.startDate -> ClockStatus.StartingSoon
            shift.breaks.firstOrNull()?.isWithin(now) == true -> ClockStatus.OnBreak
            trackingLocation -> ClockStatus.WorkingWithLocationTracking
            else -> ClockStatus.Working
        }
        // The fields are stored before applyStatus, because refreshCountdown and updateTicker read
        // shift and trackingLocation.
        this.trackingLocation = trackingLocation
        this.shift = shift
        // An unchanged status keeps the running animation and ticker and only refreshes the
        // countdown text.
        if (status == this.status && lastUpdateTime != -1L) {
            refreshCountdown()
        } else {
            applyStatus(status)
        }
    }
}
