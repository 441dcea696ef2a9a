/*
 * Shows a row of up to three alert icons for a time card and, when tapped, opens a dialog listing
 * one described row per alert group. setTimeCard loads the alerts, session start date and time
 * zone into shared state and sets which icons are visible. bind hides the root until then and
 * routes its clicks to showAlertDialog. The dialog gets its rows from buildAlertRows, which groups
 * the stored alerts and turns each group into an icon and text for an AlertInfoModel.
 */
package app.timecards.alerts

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.elvotec.core.presentation.component.BindingPresenter
import com.elvotec.crew.R
import app.common.logDialogError
import app.common.showDialog
import app.common.SubscriptionContainer
import app.common.clicks
import app.common.formatTime
import app.common.setDrawableRes
import app.ui.binding.RecyclerFrameBinding
import app.ui.binding.TextValueBinding
import app.ui.binding.ThreeImageBinding
import app.dialog2.ConfirmDialogBuilder
import timber.log.Timber as Logger2
import app.timecard9.Alert
import app.timecard9.TimeCard
import app.timecard9.TimeCardTrip
import viewbinding.BindingHolder
import viewbinding.BindingModel
import java.util.Date
import java.util.TimeZone

class TimeCardAlertsView(private val fragment: Fragment, binding: ThreeImageBinding) :
    BindingPresenter<ThreeImageBinding>(binding) {

    /**
     * Both defaults set in init stay until setTimeCard replaces them.
     */
    private var timeZone: TimeZone
    private var alerts: List<Alert>
    /**
     * Only the late clock-in row reads this, through checkNotNull; setTimeCard drops
     * ClockStartedLate whenever this is null, so that check holds.
     */
    private var sessionStartDate: Date? = null

    init {
        alerts = listOf()
        timeZone = TimeZone.getDefault()
    }

    private fun buildAlertRows(): List<Pair<Int, String>> {
        return alerts
            .groupBy {
                when (it) {
                    Alert.ClockInPhotoNotProvided,
                    Alert.SignOffUnexpectedAnswers ->
                        AlertDialogOptionType.CLOCK_IN_PHOTO

                    Alert.ClockedInWhileDriving,
                    Alert.ClockedOutWhileDriving ->
                        AlertDialogOptionType.DRIVING

                    Alert.ClockedInOutsideWorkSite,
                    Alert.ClockedOutOutsideWorkSite ->
                        AlertDialogOptionType.WORK_SITE

                    Alert.ClockStartedLate ->
                        AlertDialogOptionType.LATE_FIRST_CLOCK_IN

                }
            }
            .mapNotNull { (optionType, alerts) ->
                when (optionType) {
                    // Returning null makes mapNotNull drop this group, so photo and sign-off
                    // alerts appear as no dialog row.
                    AlertDialogOptionType.CLOCK_IN_PHOTO -> null
                    AlertDialogOptionType.DRIVING ->
                        R.drawable.icon_current_location to
                                when (alerts.size) {
                                    2 -> fragment.getString(R.string.time_card_alerts_dialog_clock_in_driving_description)
                                    else -> when (alerts.first()) {
                                        Alert.ClockedInWhileDriving -> fragment.getString(R.string.time_card_alerts_dialog_clock_in_while_driving)
                                        // The only option left is Alert.ClockedOutWhileDriving
                                        else -> fragment.getString(R.string.time_card_alerts_dialog_clock_out_while_driving)
                                    }
                                }

                    AlertDialogOptionType.WORK_SITE ->
                        R.drawable.icon_hour_map to
                                when (alerts.size) {
                                    2 -> fragment.getString(R.string.time_card_alerts_dialog_clock_in_worksite_description)
                                    else -> when (alerts.first()) {
                                        Alert.ClockedInOutsideWorkSite -> fragment.getString(R.string.time_card_alerts_dialog_clock_in_outside_collection)
                                        // The only option left is Alert.ClockedOutOutsideWorkSite
                                        else -> fragment.getString(R.string.time_card_alerts_dialog_clock_out_outside_collection)
                                    }
                                }

                    AlertDialogOptionType.LATE_FIRST_CLOCK_IN ->
                        R.drawable.icon_timecard_again to
                                fragment.getString(
                                    R.string.time_card_alerts_dialog_clock_in_late,
                                    checkNotNull(sessionStartDate).formatTime(timeZone)
                                )
                }
            }
    }

    private fun showAlertDialog() {
        val activity = fragment.activity
        // Each guard logs and returns instead of showing a dialog that has no live host.
        if (activity == null) {
            logDialogError("Calling showAlert on fragment not attached to activity")
            return
        }
        // viewLifecycleOwner throws when the fragment has no view, so runCatching turns that into
        // null.
        val lifecycleOwner = runCatching { fragment.viewLifecycleOwner }.getOrNull()
        if (lifecycleOwner == null) {
            logDialogError("Calling showAlert when fragment has no view")
            return
        }
        if (activity.isFinishing) {
            logDialogError("Calling showAlert when activity is finishing")
            return
        }

        val builder = ConfirmDialogBuilder(activity).apply {
            setTitle(R.string.time_card_alerts_dialog_title)
            setNegativeAction(R.string.dialog_ok)
        }

        val inflater = LayoutInflater.from(builder.context)
        val dialogBinding = RecyclerFrameBinding.inflate(inflater)

        // Without a title the recycler's top padding is cleared; start, end and bottom padding are
        // kept.
        if (!builder.hasTitle()) {
            dialogBinding.recyclerView.apply {
                setPaddingRelative(paddingStart, 0, paddingEnd, paddingBottom)
            }
        }

        dialogBinding.recyclerView.withModels {
            buildAlertRows().forEach { (icon, text) ->
                val row = object : AlertInfoModel() {}
                // Each option type maps to a different drawable, so the icon resource is a unique
                // row id.
                row.id(icon.toLong())
                // Despite its name this field carries the drawable resource, which bind passes to
                // setDrawableRes.
                row.descriptionGravity = icon
                row.description = text
                row.addTo(this@withModels)
            }
        }

        builder.setView(dialogBinding.root)

        val dialog = builder.create()
        dialog.show()

        // The dialog is handed over with the view's lifecycle owner after it is shown.
        activity.showDialog(lifecycleOwner, dialog, null)
    }

    override fun bind(viewSubscriptions: SubscriptionContainer) {
        // Hide by default
        binding.root.visibility = View.GONE
        // The click subscription lives in the passed container, so its lifetime follows that
        // container.
        viewSubscriptions.add(
            binding.root.clicks().subscribe {
                showAlertDialog()
            }
        )
    }

    fun setTimeCard(timeCardTrip: TimeCardTrip, timeCard: TimeCard) {
        // A late alert without a start date is only logged; the alert is filtered out below rather
        // than thrown on.
        if (timeCard.alerts.contains(Alert.ClockStartedLate) && timeCardTrip.sessionStartDate == null) {
            val exception = IllegalArgumentException(
                "Time card ${timeCard.id} has `clock started late` alert but session start date is null"
            )
            Logger2.e(exception)
        }

        sessionStartDate = timeCardTrip.sessionStartDate
        // E.g. [ClockStartedLate, ClockedInWhileDriving] with a null start date leaves
        // [ClockedInWhileDriving].
        alerts = timeCard.alerts.filterNot { it == Alert.ClockStartedLate && sessionStartDate == null }
        timeZone = timeCard.timeZone
        // Photo and sign-off alerts alone still make the root visible, but with all three images
        // gone.
        if (alerts.isEmpty()) {
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
            // The images map to late start, driving and work site, matching the non-photo dialog
            // groups.
            binding.firstImage.visibility =
                if (alerts.contains(Alert.ClockStartedLate)) View.VISIBLE else View.GONE
            binding.secondImage.visibility =
                if (alerts.any { it == Alert.ClockedInWhileDriving || it == Alert.ClockedOutWhileDriving }) View.VISIBLE else View.GONE
            binding.thirdImage.visibility =
                if (alerts.any { it == Alert.ClockedInOutsideWorkSite || it == Alert.ClockedOutOutsideWorkSite }) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * Keys for grouping alerts into dialog rows; CLOCK_IN_PHOTO groups yield no row.
         */
        private enum class AlertDialogOptionType {
            CLOCK_IN_PHOTO,
            LATE_FIRST_CLOCK_IN,
            DRIVING,
            WORK_SITE
        }
    }

    /**
     * Abstract, so rows are made as anonymous subclasses; id must be set before the row is added.
     */
    abstract class AlertInfoModel : BindingModel<TextValueBinding>(
        TextValueBinding::bind,
        R.layout.alert_info_list_item
    ) {
        /**
         * Must be assigned before bind runs, or the lateinit access throws.
         */
        lateinit var description: String
        open var descriptionGravity: Int = 0

        override fun bind(holder: BindingHolder) {
            (holder.binding as TextValueBinding).apply {
                textView.setDrawableRes(descriptionGravity)
                textView.text = description
            }
        }
    }
}
