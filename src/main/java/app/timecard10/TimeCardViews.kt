/*
 * Turns time-card domain values into display text, view styling and a reason-entry dialog for the
 * time-card screens. Most functions map a sealed state (alert, status, clock type, trip signal,
 * filter) to a string resource through a `when`. `formatDetails` builds on the per-value label
 * functions to describe a whole filter. Both reason dialogs inflate a `DialogReasonBinding`,
 * validate the input as the user types, and send the positive button through `submitReason`.
 * `submitReason` dismisses the dialog and calls back only once the trimmed text is non-empty.
 */
package app.timecard10

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.access.Organization
import app.cache2.Duration2
import app.common.clearError
import app.common.formatDateTime
import app.common.formatDuration
import app.common.getTrimmedText
import app.common.logDialogError
import app.common.setBackgroundTintRes
import app.common.setDrawableRes
import app.common.showDialog
import app.common.showError
import app.common.showKeyboard
import app.common.textChanges
import app.dialog2.ConfirmDialogBuilder
import app.timecard9.Alert
import app.timecard9.TimeCard
import app.timecard9.TimeCardFilter
import app.timecard9.TimeSummary
import app.timecard9.TripStatusSignal
import app.ui.binding.DialogReasonBinding
import app.access.EmployeeInfo
import com.elvotec.crew.R
import com.airbnb.epoxy.ModelCollector
import timecard.ui.ErrorBannerModel
import timecard.ui.TimeSummaryItemContent

/**
 * Uses a fixed model id, so the banner keeps the same identity each time the models are rebuilt.
 */
internal fun ModelCollector.addErrorBanner() {
    val model = ErrorBannerModel()
    model.id("timeCardErrorBannerItem")
    add(model)
}

/**
 * Drops a row only when both the duration is zero and hiding is requested. For example, zero
 * overtime with `hideZeroDuration = true` gives null, while zero regular time with `false` still
 * gives a row.
 */
private fun createRow(duration: Duration2, labelId: Int, hideZeroDuration: Boolean): TimeSummaryItemContent? {
    return if (duration.isZero() && hideZeroDuration) {
        null
    } else {
        TimeSummaryItemContent(labelId = labelId, duration = duration)
    }
}

/**
 * Formats the start date in the card's own time zone, with the year shown and the clock-type label
 * appended as a postfix. GPS is matched by type and the other two clock types by equality.
 */
fun TimeCard.formatTimeCardDate(context: Context): CharSequence {
    val startTime = this.startDate
    val timezoneId = this.timeZone
    val clockType = this.type
    val typeString = when (clockType) {
        is TimeCard.ClockType.GPS -> context.getString(R.string.time_punch_type_clock_in_and_out)
        TimeCard.ClockType.KioskClock -> context.getString(R.string.time_punch_type_kiosk)
        TimeCard.ClockType.ManualClock -> context.getString(R.string.time_punch_type_manual_time_card)
    }
    return startTime.formatDateTime(timezoneId, showYear = true, postfix = typeString).toString()
}

/**
 * Has no `else` branch, so each alert kind must be listed here for the `when` expression to
 * compile.
 */
fun Alert.getErrorMessage(context: Context): String {
    val resId = when (this) {
        Alert.ClockStartedLate -> R.string.time_issue_summary_start_late
        Alert.ClockedInOutsideWorkSite -> R.string.time_issue_summary_clock_in_geofence
        Alert.ClockedOutOutsideWorkSite -> R.string.time_issue_summary_clock_out_geofence
        Alert.ClockedInWhileDriving -> R.string.time_issue_summary_clock_in_driving
        Alert.ClockedOutWhileDriving -> R.string.time_issue_summary_clock_out_driving
        Alert.ClockInPhotoNotProvided -> R.string.time_issue_summary_clock_in_photo
        Alert.SignOffUnexpectedAnswers -> R.string.time_issue_summary_sign_off_answers
    }
    return context.getString(resId)
}

/**
 * Only the Active text includes the formatted time since the last signal was received.
 */
fun TripStatusSignal.getStatusText(context: Context): String {
    val status = this.status
    val duration = sinceLastReceived
    val battery = batteryPercentage
    val statusString = when (status) {
        TripStatusSignal.TripStatus.Active -> {
            val formattedDuration = duration.formatDuration(context)
            context.getString(R.string.trip_status_active, formattedDuration)
        }
        TripStatusSignal.TripStatus.Inactive -> context.getString(R.string.trip_status_inactive)
        TripStatusSignal.TripStatus.Stationary -> context.getString(R.string.trip_status_stationary)
    }
    // Battery is shown unless the trip is Stationary or the percentage is null. For example,
    // Active with 80 gives "<active text> • <battery text>", while Stationary with 80 gives only
    // the stationary text.
    val showBattery = status != TripStatusSignal.TripStatus.Stationary && battery != null
    return if (showBattery) {
        val batteryString = context.getString(R.string.trip_battery, battery)
        "$statusString • $batteryString"
    } else {
        statusString
    }
}

/**
 * Matches on the `Class` object rather than on an instance, so a filter that stores status types
 * can still be labelled. Any class not listed maps to 0.
 */
fun Class<out TimeCard.Status>.getStatusLabel(context: Context): String {
    val resId = when (this) {
        TimeCard.Status.Open::class.java -> R.string.time_card_status_open
        TimeCard.Status.Approved::class.java -> R.string.time_card_status_approved
        TimeCard.Status.Submitted::class.java -> R.string.time_card_status_submitted
        TimeCard.Status.Processed::class.java -> R.string.time_card_status_processed
        else -> 0
    }
    // Android never uses 0 as a resource id, so it serves as the "no label" marker and yields an
    // empty string.
    if (resId == 0) {
        return ""
    } else {
        return context.getString(resId)
    }
}

/**
 * Uses the same class-based lookup as `getStatusLabel`, so an unlisted clock-type class also
 * yields an empty string.
 */
fun Class<out TimeCard.ClockType>.getTypeLabel(context: Context): String {
    val resId = when (this) {
        TimeCard.ClockType.GPS::class.java -> R.string.time_card_type_auto
        TimeCard.ClockType.KioskClock::class.java -> R.string.time_card_type_kiosk
        TimeCard.ClockType.ManualClock::class.java -> R.string.time_card_type_manual
        else -> 0
    }
    if (resId == 0) {
        return ""
    } else {
        return context.getString(resId)
    }
}

/**
 * Sets the label and the matching background tint together, so each status always pairs the same
 * text with the same colour.
 */
fun TextView.applyStatusStyle(status: TimeCard.Status) {
    when (status) {
        is TimeCard.Status.Approved -> {
            setText(R.string.time_card_status_approved)
            setBackgroundTintRes(R.color.timecard_status_approved)
        }
        is TimeCard.Status.Processed -> {
            setText(R.string.time_card_status_processed)
            setBackgroundTintRes(R.color.timecard_status_processed)
        }
        is TimeCard.Status.Submitted -> {
            setText(R.string.time_card_status_submitted)
            setBackgroundTintRes(R.color.timecard_status_submitted)
        }
        TimeCard.Status.Open -> {
            setText(R.string.time_card_status_open)
            setBackgroundTintRes(R.color.timecard_status_open)
        }
    }
}

/**
 * Only GPS cards get the fixed-location icon; kiosk and manual cards share the location-off icon.
 */
fun TextView.applyTypeStyle(type: TimeCard.ClockType) {
    when (type) {
        is TimeCard.ClockType.GPS -> {
            setDrawableRes(R.drawable.ic_gps_fixed_18dp)
            setText(R.string.time_card_type_auto)
        }
        TimeCard.ClockType.KioskClock -> {
            setDrawableRes(R.drawable.ic_location_off_18dp)
            setText(R.string.time_card_type_kiosk)
        }
        TimeCard.ClockType.ManualClock -> {
            setDrawableRes(R.drawable.ic_location_off_18dp)
            setText(R.string.time_card_type_manual)
        }
    }
}

/**
 * Shows the dialog only if the fragment has an activity, has a view, and that activity is not
 * finishing; otherwise it logs the reason and shows nothing. The binding and its text subscription
 * are set up before these checks.
 */
internal fun Fragment.showReasonDialog(
    title: String,
    @StringRes messageResId: Int,
    @StringRes positiveActionResId: Int,
    onSubmit: (CharSequence) -> Unit
) {
    val binding = DialogReasonBinding.inflate(layoutInflater, null, false)
    binding.message.setText(messageResId)
    // Treats whitespace-only input as blank, so the mandatory error stays until real text is
    // typed.
    binding.reasonInput.textChanges().subscribe { text ->
        if (text.isBlank()) {
            binding.reasonLayout.showError(R.string.common_validation_mandatory)
        } else {
            binding.reasonLayout.clearError()
        }
    }
    val rootActivity = activity
    if (rootActivity == null) {
        logDialogError("Calling showAlert on fragment not attached to activity")
    } else {
        // Reading `viewLifecycleOwner` throws when the fragment has no view, so `runCatching`
        // turns that case into null.
        val currentLifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
        if (currentLifecycleOwner == null) {
            logDialogError("Calling showAlert when fragment has no view")
        } else if (rootActivity.isFinishing) {
            logDialogError("Calling showAlert when activity is finishing")
        } else {
            val dialogBuilder = ConfirmDialogBuilder(rootActivity)
            dialogBuilder.setTitle(title)
            dialogBuilder.setView(binding.root)
            // Because the dialog cannot be cancelled, a back press or an outside tap does not
            // close it. Only the negative action or a valid submission does.
            dialogBuilder.setCancelable(false)
            dialogBuilder.setNegativeAction(R.string.common_action_cancel)
            // The handler receives the dialog itself so that `submitReason` can keep it open when
            // the input is empty.
            dialogBuilder.setPositiveHandler(positiveActionResId) { alert ->
                submitReason(binding, onSubmit, alert)
            }
            val dialog = dialogBuilder.create()
            dialog.show()
            rootActivity.showDialog(currentLifecycleOwner, dialog, null)
        }
    }
    // Requests the keyboard 250 ms later on the root view. This is scheduled even when the dialog
    // was not shown.
    binding.root.postDelayed({ binding.reasonInput.showKeyboard() }, 250L)
}

/**
 * The edit's reason dialog: its sending button reads [positiveTitle] (the save button's own text)
 * and its other button [negativeActionResId]; otherwise as [showReasonDialog], with no title.
 */
internal fun Fragment.showUpdateReasonDialog(
    positiveTitle: String,
    @StringRes messageResId: Int,
    @StringRes negativeActionResId: Int,
    onSubmit: (CharSequence) -> Unit
) {
    val binding = DialogReasonBinding.inflate(layoutInflater, null, false)
    binding.message.setText(messageResId)
    binding.reasonInput.textChanges().subscribe { text ->
        if (text.isBlank()) {
            binding.reasonLayout.showError(R.string.common_validation_mandatory)
        } else {
            binding.reasonLayout.clearError()
        }
    }
    val rootActivity = activity
    // Reads the lifecycle owner before the activity check, unlike `showReasonDialog`; the checks
    // still run in the same order and give the same results.
    val currentLifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
    if (rootActivity == null) {
        logDialogError("Calling showAlert on fragment not attached to activity")
    } else if (currentLifecycleOwner == null) {
        logDialogError("Calling showAlert when fragment has no view")
    } else if (rootActivity.isFinishing) {
        logDialogError("Calling showAlert when activity is finishing")
    } else {
        val dialogBuilder = ConfirmDialogBuilder(rootActivity)
        dialogBuilder.setView(binding.root)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setNegativeAction(negativeActionResId)
        // The positive button takes its label from a string rather than a resource id.
        dialogBuilder.setPositiveHandler(positiveTitle) { alert -> submitReason(binding, onSubmit, alert) }
        val dialog = dialogBuilder.create()
        dialog.show()
        rootActivity.showDialog(currentLifecycleOwner, dialog, null)
    }
    binding.root.postDelayed({ binding.reasonInput.showKeyboard() }, 250L)
}

/**
 * Trims the input, then either dismisses the dialog and hands the trimmed text to the callback, or
 * shows the same mandatory error used by the live validation. Dismissing first means the callback
 * runs after the dialog has been asked to close.
 */
private fun submitReason(
    binding: DialogReasonBinding,
    onReasonSubmitted: (CharSequence) -> Unit,
    dialog: AlertDialog
) {
    val reasonText = binding.reasonInput.getTrimmedText()
    if (reasonText.isNotEmpty()) {
        dialog.dismiss()
        onReasonSubmitted(reasonText)
    } else {
        binding.reasonLayout.showError(R.string.common_validation_mandatory)
    }
}

/**
 * Regular time is always listed, even when zero; paid break, overtime and double time appear only
 * when non-zero. For example, 8h regular, 30m paid break and zero overtime and double time give
 * two rows, regular then paid break.
 */
val TimeSummary.formattedModels: List<TimeSummaryItemContent>
    get() {
        val regularRow = createRow(regularTime, R.string.common_time_regular, false)
        val paidBreakRow = createRow(paidBreakTime, R.string.common_time_paid_break, true)
        val overtimeRow = createRow(overTime, R.string.common_time_overtime, true)
        val doubletimeRow = createRow(doubleTime, R.string.common_time_double_time, true)
        return listOfNotNull(regularRow, paidBreakRow, overtimeRow, doubletimeRow)
    }

/**
 * A null filter reads as unspecified. List filters join their labels with ", ", and the date range
 * joins its two ends with " - ". Approver and worker filters look up their employee ids in the
 * given organization before joining the names.
 */
fun TimeCardFilter?.formatDetails(context: Context, organization: Organization): String {
    return when (this) {
        null -> {
            context.getString(R.string.common_unspecified)
        }
        is TimeCardFilter.ByAlerts -> {
            alerts.joinToString(separator = ", ") {
                it.getErrorMessage(context)
            }
        }
        is TimeCardFilter.ByStatus -> {
            statusTypes.joinToString(separator = ", ") {
                it.getStatusLabel(context)
            }
        }
        is TimeCardFilter.ByStartDateIn -> {
            // Both ends are formatted with `formatDateTime`'s default arguments, with no time zone
            // passed, unlike `formatTimeCardDate`.
            val startString = min.formatDateTime()
            val endString = max.formatDateTime()
            listOf(startString, endString).joinToString(separator = " - ")
        }
        is TimeCardFilter.ByTimeApprovers -> {
            val approvers = organization.filterTimeApprovers(employeeIds)
            approvers.joinNames()
        }
        is TimeCardFilter.ByTypes -> {
            types.joinToString(separator = ", ") {
                it.getTypeLabel(context)
            }
        }
        is TimeCardFilter.ByWorkers -> {
            val workers = organization.filterWorkers(employeeIds)
            workers.joinNames()
        }
    }
}

/** The people's names, comma separated. */
private fun Collection<EmployeeInfo>.joinNames(): String = app.common.EmployeeNames.describe(this)
