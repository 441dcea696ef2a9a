/*
 * Builds the rationale dialogs shown before location and activity-recognition permissions are
 * requested. showLocationDialog and showInvalidLocationDialog each inflate a
 * RationaleDialogBinding and create a non-cancelable dialog. They pick title and description
 * strings from the LocationRationaleType and OS version, then hand off to setupDialog. setupDialog
 * formats the description with bold option labels, fills the help panel and wires the buttons:
 * positive dismisses and then calls onContinueRequest, and negative, shown only in the normal
 * dialog, just dismisses. Each dialog is registered under a fixed name that dismissDialogs also
 * uses.
 */
package app.location.permission

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import app.R
import app.common.logDialogError
import app.common.showDialog
import app.common.showDialogByName
import app.core.device.openUrlFromResource
import app.dialog2.ConfirmDialogBuilder
import app.location.rationale.LocationRationaleType
import app.ui.binding.RationaleDialogBinding

/**
 * Uses the same two names that the show functions below pass to showDialog, so these strings must
 * stay in sync with them.
 */
fun Activity.dismissDialogs() {
    showDialogByName("LocationPermissionsDialog")
    showDialogByName("InvalidLocationPermissionsDialog")
}

/**
 * Returns the option text the user should pick, reused as the positive button label, the help text
 * and the first bold label. Background types on R and newer take the system's own
 * backgroundPermissionOptionLabel; other types, including ActivityRecognition, use app strings,
 * with a different foreground wording from Q.
 */
private fun getOptionLabel(context: Context, rationaleType: LocationRationaleType): CharSequence {
    return when (rationaleType) {
        LocationRationaleType.BackgroundLocationAndActivityRecognition,
        LocationRationaleType.BackgroundLocation -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.backgroundPermissionOptionLabel
        } else {
            context.getString(R.string.location_background_permission_description)
        }
        LocationRationaleType.LocationAndActivityRecognition,
        LocationRationaleType.Location -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.getString(R.string.location_always_or_only_description)
        } else {
            context.getString(R.string.location_permission_description)
        }
        else -> context.getString(R.string.location_permission_description)
    }
}

/**
 * When showPermissionDescriptions is true, a second label for activity recognition is passed, so
 * the description resource must then take two format arguments.
 */
private fun setupDialog(
    binding: RationaleDialogBinding,
    dialog: AlertDialog,
    showNegativeButton: Boolean,
    @StringRes title: Int,
    @StringRes description: Int,
    rationaleType: LocationRationaleType,
    showPermissionDescriptions: Boolean,
    onContinueRequest: () -> Unit
) {
    val context = binding.root.context
    val optionLabel = getOptionLabel(context, rationaleType)

    binding.titleView.setText(title)

    val messageView = binding.messageView
    val labels = if (!showPermissionDescriptions) {
        arrayOf<CharSequence>(optionLabel)
    } else {
        arrayOf<CharSequence>(
            optionLabel,
            context.getString(R.string.location_dialog_activity_recognition_label)
        )
    }
    // Format arguments are filled with markers rather than the labels, so the loop below can find
    // where each label landed and bold only that span. Example: a description "Choose %1$s."
    // becomes "Choose ~|0|~.".
    val template = context.getString(description, *labels.mapIndexed { i, _ -> "~|$i|~" }.toTypedArray())
    // Each "~|n|~" placeholder in the template is replaced by labels[n] in bold
    messageView.text = buildSpannedString {
        var start = 0
        var index = 0
        while (index < template.length) {
            // A marker starts with '~' followed by '|', and the character after them is the label
            // index.
            if (template[index] == '~' && index < template.lastIndex && template[index + 1] == '|') {
                // Only one character is read, so labels are limited to indices 0 to 9; a non-digit
                // there throws NumberFormatException.
                val labelIndex = template.substring(index + 2, index + 3).toInt()
                append(template.substring(start, index))
                bold { append(labels[labelIndex]) }
                // Skips the five marker characters and starts the next plain run after them.
                // Example: in "Choose ~|0|~." the marker is at 7, so "Choose " is appended, label
                // 0 goes in bold, and scanning resumes at 12 with ".".
                start = index + 5
                index = start
                continue
            }
            index++
        }
        // Appends text after the last marker; if the template ends with a marker, start equals the
        // length and nothing is added.
        if (start != index) {
            append(template.substring(start, index))
        }
    }

    setupHelpPanel(binding, optionLabel)

    // The positive button shows the option label itself, matching the bold text in the message.
    binding.positiveButton.setText(optionLabel)
    binding.positiveButton.setOnClickListener { onPositiveClick(dialog, onContinueRequest, it) }

    // Only showLocationDialog passes true; the invalid-location dialog hides the negative button.
    if (showNegativeButton) {
        binding.negativeButton.setText(R.string.not_now_button)
        binding.negativeButton.setOnClickListener { onNegativeClick(dialog, it) }
    } else {
        binding.negativeButton.visibility = View.GONE
    }
}

private fun onPositiveClick(dialog: AlertDialog, onContinueRequest: () -> Unit, view: View) {
    dialog.dismiss()
    onContinueRequest()
}

private fun onNegativeClick(dialog: AlertDialog, view: View) {
    dialog.dismiss()
}

private fun setupHelpPanel(binding: RationaleDialogBinding, label: CharSequence) {
    // Below Q the whole help panel is hidden; from Q it repeats the option label and opens the
    // help URL resource when tapped.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        binding.helpPanel.visibility = View.GONE
        return
    }

    binding.helpText.text = label
    binding.helpButton.setOnClickListener { openHelpLink(it) }
}

private fun openHelpLink(view: View) {
    val context = view.context
    context.openUrlFromResource(R.string.location_dialog_help_url)
}

/**
 * Shown when a location request is flagged invalid. It uses "invalid" titles and descriptions, has
 * no negative button and registers under its own name. Returns null without showing anything when
 * the activity is finishing.
 */
fun Activity.showInvalidLocationDialog(
    rationaleType: LocationRationaleType,
    onContinueRequest: () -> Unit
) : AlertDialog? {
    // A finishing activity gets no dialog; the attempt is only logged.
    if (isFinishing) {
        logDialogError("Calling showCustomAlert when activity is finishing")
        return null
    }

    val binding = RationaleDialogBinding.inflate(LayoutInflater.from(this))

    val builder = ConfirmDialogBuilder(this)
    builder.setCancelable(false)
    builder.setView(binding.root)
    builder.setEventName("InvalidLocationPermissionsDialog")

    val dialog = builder.create()

    // On S and newer, hasImprovedLabels selects the plural "descriptions" strings and also sets
    // showPermissionDescriptions, so those strings must accept both labels.
    val hasImprovedLabels = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    when (rationaleType) {
        LocationRationaleType.BackgroundLocationAndActivityRecognition,
        LocationRationaleType.LocationAndActivityRecognition -> setupDialog(
            binding,
            dialog,
            false,
            R.string.location_invalid_dialog_title,
            if (hasImprovedLabels) R.string.location_invalid_dialog_descriptions else R.string.location_invalid_dialog_description,
            rationaleType,
            hasImprovedLabels,
            onContinueRequest
        )
        // Background-only and activity-recognition dialogs here always use a single label,
        // whatever the OS version.
        LocationRationaleType.BackgroundLocation -> setupDialog(
            binding,
            dialog,
            false,
            R.string.location_background_permission_invalid_dialog_title,
            R.string.location_background_permission_invalid_dialog_description,
            rationaleType,
            false,
            onContinueRequest
        )
        LocationRationaleType.Location -> setupDialog(
            binding,
            dialog,
            false,
            R.string.location_permission_invalid_dialog_title,
            if (hasImprovedLabels) R.string.location_permission_invalid_dialog_descriptions else R.string.location_permission_invalid_dialog_description,
            rationaleType,
            hasImprovedLabels,
            onContinueRequest
        )
        LocationRationaleType.ActivityRecognition -> setupDialog(
            binding,
            dialog,
            false,
            R.string.activity_recognition_permission_dialog_title,
            R.string.activity_recognition_permission_dialog_description,
            rationaleType,
            false,
            onContinueRequest
        )
    }

    dialog.show()
    showDialog(null, dialog, "InvalidLocationPermissionsDialog")
    return dialog
}

/**
 * Normal rationale dialog, whose "not now" button closes it without calling onContinueRequest.
 */
fun Activity.showLocationDialog(
    rationaleType: LocationRationaleType,
    onContinueRequest: () -> Unit
) : AlertDialog? {
    if (isFinishing) {
        logDialogError("Calling showCustomAlert when activity is finishing")
        return null
    }

    val binding = RationaleDialogBinding.inflate(LayoutInflater.from(this))

    val builder = ConfirmDialogBuilder(this)
    builder.setCancelable(false)
    builder.setView(binding.root)
    builder.setEventName("LocationPermissionsDialog")

    val dialog = builder.create()

    val hasImprovedLabels = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    when (rationaleType) {
        LocationRationaleType.BackgroundLocationAndActivityRecognition,
        LocationRationaleType.LocationAndActivityRecognition -> setupDialog(
            binding,
            dialog,
            true,
            R.string.location_dialog_title,
            if (hasImprovedLabels) R.string.location_dialog_descriptions else R.string.location_dialog_description,
            rationaleType,
            hasImprovedLabels,
            onContinueRequest
        )
        // BackgroundLocation shares the plain location title and descriptions here, unlike the
        // invalid dialog. Its option label still comes from getOptionLabel's background branch.
        LocationRationaleType.BackgroundLocation,
        LocationRationaleType.Location -> setupDialog(
            binding,
            dialog,
            true,
            R.string.location_permission_dialog_title,
            if (hasImprovedLabels) R.string.location_permission_dialog_descriptions else R.string.location_permission_dialog_description,
            rationaleType,
            hasImprovedLabels,
            onContinueRequest
        )
        LocationRationaleType.ActivityRecognition -> setupDialog(
            binding,
            dialog,
            true,
            R.string.activity_recognition_permission,
            R.string.activity_recognition_permission_description,
            rationaleType,
            false,
            onContinueRequest
        )
    }

    dialog.show()
    showDialog(null, dialog, "LocationPermissionsDialog")
    return dialog
}
