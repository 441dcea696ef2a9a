package app.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cache2.startOfDay
import app.common.DateFormatting
import app.common.SubscriptionContainer
import app.common.clicks
import app.ui.binding.PagerButtonsBinding
import app.ui.binding.WeekDayBinding
import com.elvotec.core.presentation.component.BindingPresenter
import app.rx.RxActions
import recurrence.Task
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * A view holder for displaying a week calendar with selectable elements and navigation buttons.
 *
 * This view holder handles creating and updating the contents of the week calendar view
 * as well as handling navigating to other weeks and dates on click of the UI elements.
 *
 * This view holder should be used in conjunction with [PagerButtonsBinding]
 */
class WeekCalendarViewHolder constructor(
    binding: PagerButtonsBinding,
    selectedDate: Date,
    timeZone: TimeZone,
    onDateSelected: (Date) -> Unit
) : BindingPresenter<PagerButtonsBinding>(binding) {

    private val pageListener: PageChangeListener
    private val adapter: WeekPagerAdapter

    init {
        val inflater = LayoutInflater.from(binding.root.context)
        // The selection is normalised to the start of the day, because day cells match it by exact
        // Date equality.
        adapter = WeekPagerAdapter(
            inflater,
            selectedDate.startOfDay(timeZone),
            timeZone,
            onDateSelected,
            ::showTitle
        )
        pageListener = PageChangeListener(binding, this)
    }

    private fun showTitle(title: String) {
        binding.titleText.text = title
    }

    /**
     * Adds the navigation button clicks and the removal of the page listener to [viewSubscriptions].
     */
    override fun bind(viewSubscriptions: SubscriptionContainer) {

        viewSubscriptions.add(binding.secondaryButton.clicks().subscribe {
            // ViewPager2 clamps the item to the adapter range, so the buttons do nothing at either
            // end.
            binding.pager.currentItem--
        })

        viewSubscriptions.add(binding.primaryButton.clicks().subscribe {
            binding.pager.currentItem++
        })

        // Disposing the subscriptions also detaches the page callback that showCalendar registers.
        viewSubscriptions.add(RxActions.fromRunnable(this::unregisterPageListener))
    }

    private fun unregisterPageListener() {
        binding.pager.unregisterOnPageChangeCallback(pageListener)
    }

    fun showCalendar() {
        binding.titleText.text = adapter.getSelectedTitle()
        binding.pager.adapter = adapter
        // Jumps to the selected week without animation. The page callback is registered only after
        // this jump.
        binding.pager.setCurrentItem(
            adapter.getSelectedPosition(),
            false
        )
        binding.pager.registerOnPageChangeCallback(pageListener)
    }

    fun isVisible(): Boolean {
        return binding.root.visibility == View.VISIBLE
    }

    /**
     * Returns false when the date is already selected. It scrolls only when the date lies in
     * another week; -1 from the adapter means the same week.
     */
    fun selectDate(date: Date): Boolean {
        val newPosition = adapter.selectDate(date)

        return if (newPosition == null) {
            false
        } else {
            if (newPosition != -1) {
                pageListener.scrollToPage(newPosition)
            }
            true
        }
    }

    fun setVisible(visible: Boolean) {
        binding.root.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private class PageChangeListener(
        private val binding: PagerButtonsBinding,
        private val holder: WeekCalendarViewHolder
    ) : ViewPager2.OnPageChangeCallback() {
        /**
         * Stays -1 until the first onPageSelected, and idle events before that are ignored.
         */
        private var currentPage = -1
        private var targetPage = -1

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE
                && currentPage != -1
            ) {
                // Settling on the page requested by scrollToPage keeps the date that selectDate
                // chose. Any other settled page moves the selection into that week after 100 ms,
                // and selectWeek ignores the week already selected.
                if (currentPage == targetPage) {
                    targetPage = -1
                } else {
                    binding.root.postDelayed({
                        holder.adapter.selectWeek(currentPage)
                    }, 100)
                }
            }
        }

        override fun onPageSelected(position: Int) {
            currentPage = position
        }

        fun scrollToPage(position: Int) {
            targetPage = position
            binding.pager.setCurrentItem(position, true)
        }
    }

    /**
     * Pages are Sunday-first weeks counted from firstWeekStart. All methods share one Calendar, so
     * each sets its time before use and leaves it changed.
     */
    class WeekPagerAdapter(
        private val inflater: LayoutInflater,
        private var selectedDate: Date,
        timeZone: TimeZone,
        private val onDateSelected: (Date) -> Unit,
        private val onMonthChanged: (String) -> Unit
    ) : RecyclerView.Adapter<WeekPagerAdapter.WeekDayHolder>() {

        /** A calendar object used for page math */
        private val calendar = Calendar.getInstance(timeZone)
        /**
         * Start of the day on which the adapter was created, highlighted as the current day.
         */
        private val currentWeekStart: Date
        /**
         * First day of the week holding the earliest date; page positions count weeks from here.
         */
        private val firstWeekStart: Date
        /**
         * The number of weeks from [firstWeekStart] up to twenty years after it.
         */
        private val weekCount: Int

        init {
            // Set before any week math, so weeks start on Sunday whatever the locale.
            calendar.setFirstDayOfWeek(Calendar.SUNDAY)
            // The calendar still holds the creation time here, so this is the start of today.
            currentWeekStart = calendar.time.startOfDay(timeZone)
            // Works with getItemId, which gives every week position a distinct id.
            setHasStableIds(true)
            calendar.time = Task.distantPast(timeZone)
            // Moves back to the Sunday that starts the week of the earliest date.
            if (calendar[Calendar.DAY_OF_WEEK] != calendar.firstDayOfWeek) {
                // start from first "section" of the week
                calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
            }

            firstWeekStart = calendar.time
            calendar.add(Calendar.YEAR, 20)
            // The +1 makes the week holding the date twenty years on the last page. Twenty years
            // span 7304 or 7305 days, which gives index 1043 and 1044 pages.
            weekCount = weekIndexOf(calendar.time) + 1
        }

        private fun weekIndexOf(
            date: Date
        ): Int {
            // The first guess comes from elapsed milliseconds truncated to whole days, which
            // ignores DST shifts. Example: 10 days after firstWeekStart gives 10 / 7 = week 1.
            var weekOffset = (TimeUnit.MILLISECONDS.toDays(date.time - firstWeekStart.time) / 7).toInt()
            calendar.time = firstWeekStart
            // Adding calendar days rather than fixed 24-hour spans keeps the wall-clock time
            // across DST, so exact comparisons with day starts still hold.
            calendar.add(Calendar.DAY_OF_MONTH, weekOffset * 7)
            val dir = if (calendar.time > date) -7 else +7
            // Steps whole weeks from the guess while each step stays on the date's side, and stops
            // at the date or once a step would pass it.
            while (calendar.time != date) {
                calendar.add(Calendar.DAY_OF_MONTH, dir)
                if (calendar.time <= date && dir > 0) {
                    weekOffset++
                } else if (calendar.time >= date && dir < 0) {
                    weekOffset--
                } else {
                    break
                }
            }
            return weekOffset
        }

        private fun notifyMonthChanged(
            calendar: Calendar
        ) {
            onMonthChanged(
                DateFormatting.formatMonthYear(
                    calendar.time,
                    calendar.timeZone,
                    true
                ).toString()
            )
        }

        private fun onDayClicked(
            adapter: WeekPagerAdapter,
            date: Date,
            position: Int,
            it: View
        ) {
            // Only the page at this position is rebound.
            adapter.selectedDate = date
            adapter.onDateSelected(date)
            adapter.notifyItemChanged(position)
        }

        fun getSelectedTitle(): String {
            // The title uses the month of the week's Sunday, so a week that spans two months shows
            // the earlier month.
            calendar.time = selectedDate
            calendar.set(
                Calendar.DAY_OF_WEEK,
                calendar.firstDayOfWeek
            )
            return DateFormatting.formatMonthYear(
                calendar.time,
                calendar.timeZone,
                true
            ).toString()
        }

        fun getSelectedPosition(): Int {
            return weekIndexOf(selectedDate)
        }

        override fun getItemCount(): Int {
            return weekCount
        }

        override fun getItemId(position: Int): Long {
            // The position should be the week offset, so add this to the base time to get a unique ID
            return firstWeekStart.time + position
        }

        /**
         * binds [position] to [holder] by setting the date corresponding to position,
         * and if needed, highlighting the current date if in the viewed week
         *
         * @param holder the holder to bind to
         * @param position the position to bind from
         */
        fun bindDays(holder: WeekDayHolder, position: Int) {
            // Each page starts at firstWeekStart plus seven days per position.
            calendar.time = firstWeekStart
            if (position > 0) {
                // position as position of visible week, relative to current first week
                calendar.add(Calendar.DAY_OF_MONTH, position * 7)
            }

            val binding = holder.binding
            fun bindDate(view: TextView) {
                view.text = calendar[Calendar.DAY_OF_MONTH].toString()
                // Captured before the calendar advances, so a click reports this cell's day.
                val currDayDate = calendar.time
                view.isActivated = (currentWeekStart == currDayDate)
                view.isSelected = (selectedDate == currDayDate)
                // Tapping the day that is already selected does nothing.
                if (selectedDate == currDayDate) {
                    view.setOnClickListener(null)
                } else {
                    view.setOnClickListener {
                        onDayClicked(this, currDayDate, position, it)
                    }
                }

                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            // Cells run Sunday to Saturday, and bindDate advances the calendar one day per cell.
            listOf(
                binding.day1,
                binding.day2,
                binding.day3,
                binding.day4,
                binding.day5,
                binding.day6,
                binding.day7
            ).forEach(::bindDate)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): WeekDayHolder {
            return WeekDayHolder(
                WeekDayBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }

        /**
         * Returns null if the day is already selected, -1 if it stays in the same week, and
         * otherwise the new week's position to scroll to. It never calls onDateSelected.
         */
        fun selectDate(date: Date): Int? {
            val startOfDay = date.startOfDay(calendar.timeZone)
            if (selectedDate == startOfDay) {
                return null
            }
            // Read before selectedDate changes, so it is the week to redraw without the old
            // highlight.
            val oldSelectedPosition = getSelectedPosition()
            val newSelectedPosition = weekIndexOf(startOfDay)
            selectedDate = startOfDay
            notifyItemChanged(newSelectedPosition)
            return if (newSelectedPosition != oldSelectedPosition) {
                calendar.time = startOfDay
                calendar.set(
                    Calendar.DAY_OF_WEEK,
                    calendar.firstDayOfWeek
                )
                notifyMonthChanged(calendar)
                notifyItemChanged(oldSelectedPosition)
                newSelectedPosition
            } else {
                -1
            }
        }

        /**
         * Preserves the [selectedDate]'s day of the week in [selectedDate] and updates title when changing to new active [position]
         * Also update [selectedDate] and its UI display to the preserved day of the week in the new [position]
         *
         * @param position the newly selected position
         */
        fun selectWeek(position: Int) {
            // Computed before selectedDate moves, so the old week can be redrawn.
            val oldSelectedPosition = getSelectedPosition()
            if (position == oldSelectedPosition) {
                return
            }
            calendar.time = selectedDate
            // The weekday of the current selection is carried into the new week. Example: a
            // Wednesday selection and position 3 give the Wednesday of the week starting
            // firstWeekStart plus 21 days.
            val currentDayOfWeek = calendar[Calendar.DAY_OF_WEEK]
            calendar.time = firstWeekStart
            calendar.add(Calendar.DAY_OF_MONTH, position * 7)
            // The month is reported from the week's Sunday, matching getSelectedTitle.
            notifyMonthChanged(calendar)
            calendar[Calendar.DAY_OF_WEEK] = currentDayOfWeek
            selectedDate = calendar.time
            // Unlike selectDate, this reports the new date through onDateSelected.
            onDateSelected(selectedDate)
            notifyItemChanged(position)
            notifyItemChanged(oldSelectedPosition)
        }

        override fun onBindViewHolder(holder: WeekDayHolder, position: Int) {
            bindDays(holder, position)
        }

        class WeekDayHolder(
            val binding: WeekDayBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }

}
