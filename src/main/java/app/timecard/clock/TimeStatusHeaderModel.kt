/*
 * Draws the time card status header. While the latest break is current, the label counts break
 * time in the primary color and only the end-break button shows. Otherwise the label shows the
 * card's time range, with the finish and start-break buttons. Bind resets the holder, wires the
 * three buttons to their callbacks and keeps one per-minute label refresh on the holder's
 * composite disposable. timeCard, timeZone and the three callbacks are lateinit and must be set
 * first.
 */
package app.timecard.clock

import android.view.View
import app.cache2.timeUntil
import app.common.clicks
import app.common.everyMinute
import app.common.getThemeColor
import app.common.setDurationText
import app.timecard9.TimeCard
import app.ui.button.setLoadingIcon
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ClockTimeCardTimeStatusHeaderItemBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel
import java.util.Date
import java.util.TimeZone

abstract class TimeStatusHeaderModel :
    BindingModel<ClockTimeCardTimeStatusHeaderItemBinding>(TimeStatusBinder, R.layout.clock_time_card_time_status_header_item) {

  open var finishButtonAlt = false

  open var buttonsEnabled = true

  lateinit var onClockOut: () -> Unit

  lateinit var onStartBreak: () -> Unit

  lateinit var onEndBreak: () -> Unit

  @set:JvmSynthetic // setX is the generated model's builder setter
  lateinit var timeCard: TimeCard

  @set:JvmSynthetic // setX is the generated model's builder setter
  lateinit var timeZone: TimeZone

  // the generated model's click, dismiss and retry actions
  @JvmField var clickAction: (() -> Unit)? = null
  @JvmField var dismissAction: (() -> Unit)? = null
  @JvmField var retryAction: (() -> Unit)? = null

  override fun bind(holder: BindingHolder) {
    holder.reset()
    val binding = holder.binding as ClockTimeCardTimeStatusHeaderItemBinding
    // Only the last break is tested, and it counts as current when it startsWithin the present
    // Date.
    val currentBreak = timeCard.breaks.lastOrNull()?.takeIf { it.startsWithin(Date()) }
    // duration receives the Disposable of whichever per-minute refresh the branch below starts.
    val duration = if (currentBreak != null) {
      val lastBreak = timeCard.breaks.last()
      binding.elapsedTimeLabelView.setTextColor(holder.context.getThemeColor(R.attr.colorPrimary))
      binding.elapsedTimeLabelView.setDurationText(lastBreak.startDate.timeUntil())
      everyMinute(timeZone).doOnNext { binding.elapsedTimeLabelView.setDurationText(lastBreak.startDate.timeUntil()) }.subscribe()
    } else {
      binding.elapsedTimeLabelView.setTextColor(holder.context.getThemeColor(R.attr.colorOnSurface))
      binding.elapsedTimeLabelView.setDurationText(timeCard.timeRange)
      // The finish button's loading icon is set only in this branch, the one where that button is
      // visible.
      binding.finishButton.setLoadingIcon(finishButtonAlt, R.drawable.ic_stop_circle_outline_24dp)
      everyMinute(timeZone).doOnNext { binding.elapsedTimeLabelView.setDurationText(timeCard.timeRange) }.subscribe()
    }
    binding.startBreakButton.visibility = if (currentBreak !== null) View.INVISIBLE else View.VISIBLE
    binding.finishButton.visibility = if (currentBreak !== null) View.INVISIBLE else View.VISIBLE
    binding.endBreakButton.visibility = if (currentBreak !== null) View.VISIBLE else View.INVISIBLE
    // Enabled state is set apart from visibility, so hidden buttons still follow buttonsEnabled.
    binding.startBreakButton.isEnabled = buttonsEnabled
    binding.finishButton.isEnabled = buttonsEnabled
    binding.endBreakButton.isEnabled = buttonsEnabled
    val compositeDisposable = holder.compositeDisposable
    compositeDisposable.add(binding.finishButton.clicks().subscribe { onClockOut() })
    compositeDisposable.add(binding.startBreakButton.clicks().subscribe { onStartBreak() })
    compositeDisposable.add(binding.endBreakButton.clicks().subscribe { onEndBreak() })
    // Registering the refresh ties its lifetime to the holder's composite disposable, alongside
    // the click subscriptions.
    compositeDisposable.add(duration)
  }
}
