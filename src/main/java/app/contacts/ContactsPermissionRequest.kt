/*
 * Asks for READ_CONTACTS under request code 20. Through the base request's callbacks, it shows the
 * settings alert after a permanent denial or the continue alert as a rationale.
 */
package app.contacts

import android.Manifest
import android.app.Activity
import app.core.device.PermissionRequest

class ContactsPermissionRequest : PermissionRequest("ContactsPermissionRequest", CONTACTS_REQUEST, listOf(Manifest.permission.READ_CONTACTS)) {
    override fun onPermanentlyDenied(activity: Activity, permissions: List<String>) {
        activity.showSettingsAlert()
    }

    override fun onShowRationale(
        showRationale: Boolean, activity: Activity, permissions: List<String>, onContinueRequest: () -> Unit
    ) {
        // The alert is shown whatever showRationale holds, and onContinueRequest runs only from
        // its positive button.
        activity.showContinueAlert(onContinueRequest)
    }

    companion object {
        const val CONTACTS_REQUEST = 20
    }
}
