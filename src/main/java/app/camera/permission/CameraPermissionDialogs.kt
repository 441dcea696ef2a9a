/*
 * Builds the two non-cancelable camera permission dialogs on one image-and-text card layout. One
 * lets the user continue the permission request or decline it. The other only offers a button that
 * opens the app settings. Both builders return null when the activity is finishing. Otherwise they
 * create the dialog through ConfirmDialogBuilder, wire its buttons with bindDialog, show it and
 * pass it to showDialog under its tag.
 */
package app.camera.permission

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.binding.ImageTextCardBinding
import com.elvotec.crew.R
import app.common.logDialogError
import app.common.showDialog
import app.common.showDialogByName
import app.core.device.PermissionRequest
import app.dialog2.ConfirmDialogBuilder

fun Activity.dismissDialogs() {
    showDialogByName(CAMERA_TAG)
    showDialogByName(INVALID_PERMISSIONS_TAG)
}

/**
 * The order of the checks matters: the settings text always wins, and the SDK check is reached
 * only when showSettings is false. On API 29 (Q) and above the gallery text is used, and below
 * that the camera text.
 */
private fun permissionMessage(context: Context, showSettings: Boolean) = when {
    showSettings -> context.getString(R.string.permission_goto_settings)
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> context.getString(R.string.update_access_to_gallery)
    else -> context.getString(R.string.update_access_to_camera)
}

/**
 * The right button always shows the chosen message, dismisses the dialog and then runs onContinue.
 * The negative button only dismisses, and it is hidden entirely when showNegative is false.
 */
private fun bindDialog(binding: ImageTextCardBinding,
                       dialog: AlertDialog,
                       showNegative: Boolean,
                       showSettings: Boolean,
                       onContinue: () -> Unit) {
    val context = binding.root.context
    val message = permissionMessage(context, showSettings)
    binding.rightButton.apply {
        text = message
        setOnClickListener {
            dialog.dismiss()
            onContinue()
        }
    }
    when {
        showNegative -> binding.negativeButton.apply {
            setText(R.string.update_camera_negative);
            setOnClickListener {
                dialog.dismiss()
            }
        }
        else -> binding.negativeButton.visibility = View.GONE
    }
}

private val INVALID_PERMISSIONS_TAG = "InvalidCameraPermissionsDialog"

private val CAMERA_TAG = "CameraPermissionsDialog"

/**
 * Returns null without showing anything while the activity is finishing. Otherwise the dialog has
 * no negative button, shows the settings text, and its only button opens the app settings.
 */
fun Activity.showInvalidPermissionsDialog(): AlertDialog? {
    return when {
        isFinishing -> {
            logDialogError("Calling showCustomAlert when activity is finishing")
            null
        }
        else -> {
            val inflater = LayoutInflater.from(this)
            val binding = ImageTextCardBinding.inflate(inflater)
            return ConfirmDialogBuilder(this).apply {
                setCancelable(false)
                setView(binding.root)
                setEventName(INVALID_PERMISSIONS_TAG)
            }.create().apply {
                        // Passing false and true selects no negative button and the settings
                        // message. The continuation uses the outer Activity receiver, not the
                        // dialog.
                        bindDialog(binding, this, false, true) { PermissionRequest.openAppSettings(this@showInvalidPermissionsDialog) }
                        show()
                        // The dialog is handed to showDialog under INVALID_PERMISSIONS_TAG only
                        // after show() has run.
                        showDialog(null, this, INVALID_PERMISSIONS_TAG)
                    }
        }
    }
}

/**
 * Same finishing guard as above. Here the negative button is shown, the message follows the SDK
 * level, and the continue button runs onContinueRequest after dismissing the dialog.
 */
fun Activity.showCameraPermissionsDialog(onContinueRequest: () -> Unit): AlertDialog? {
    return when {
        isFinishing -> {
            logDialogError("Calling showCustomAlert when activity is finishing")
            null
        }
        else -> {
            val inflater = LayoutInflater.from(this)
            val binding = ImageTextCardBinding.inflate(inflater)
            return ConfirmDialogBuilder(this).apply {
                setCancelable(false)
                setView(binding.root)
                setEventName(CAMERA_TAG)
            }.create().apply {
                        bindDialog(binding, this, true, false, onContinueRequest)
                        show()
                        showDialog(null, this, CAMERA_TAG)
                    }
        }
    }
}
