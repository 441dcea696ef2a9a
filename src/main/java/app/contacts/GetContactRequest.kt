/*
 * Lets the user pick a contact and publishes the contact's name, phone number and email.
 * onSubscribed listens to the contacts permission result, and requestContactPermission starts that
 * request. A Granted state then opens the system contact picker. The picker's result reaches
 * handleActivityResult, which reads the chosen row and looks up the first phone number and email
 * for its id. It publishes Success, or Empty when the pick is cancelled.
 */
package app.contacts

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import app.callbacks.ActivityResultHandler
import app.permission.state.RequestState
import app.permission.state.ResultState
import employee.ContactDetails

class GetContactRequest(
    private val permissionRequest: ContactsPermissionRequest
) : ActivityResultHandler("GetContactRequest") {

    override fun onSubscribed() {
        // ofType keeps only RequestState values, so other emissions never reach launchPicker; the
        // subscription is registered as a dependency of this handler.
        addDependency(permissionRequest.getSharedResult().ofType(RequestState::class.java).subscribe(this::launchPicker))
    }

    override fun handleActivityResult(activity: Activity, resultCode: Int, intent: Intent?) {
        when (resultCode) {
            // Cancel publishes Empty; any other result code is treated as a pick and read from
            // intent.data.
            Activity.RESULT_CANCELED -> publish(ResultState.Empty)
            else -> intent?.data?.let { uri ->
                activity.contentResolver.query(
                    uri,
                    arrayOf(ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER),
                    null, null, null
                )?.use { cursor ->
                    when (cursor.moveToFirst()) {
                        true -> {
                            val id = cursor.getStringOrEmpty(ContactsContract.CommonDataKinds.Phone._ID)
                            // Read as a string, only "1" counts as having a phone, so a null flag
                            // becomes "" and gives false.
                            val hasPhone = cursor.getStringOrEmpty(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER) == "1"
                            val name = cursor.getStringOrEmpty(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                            // The phone table is queried only when the flag is set, and otherwise
                            // the number stays empty; the email lookup always runs.
                            val phone = when (hasPhone) {
                                false -> ""
                                else -> activity.queryFirstValue(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.NUMBER, id)
                            }
                            val email = activity.queryFirstValue(ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.CommonDataKinds.Email.DATA, id)
                            publish(ResultState.Success(ContactDetails(name, phone, email), activity))
                        }
                        false -> Unit
                    }
                }
            }
        }
    }

    fun requestContactPermission(activity: Activity) {
        permissionRequest.ensurePermissions(activity)
    }

    private fun launchPicker(state: RequestState) = when (state) {
        is RequestState.Granted -> {
            state.activity.startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 100)
        }
        else -> Unit
    }

    /**
     * Null cells come back as "" so ContactDetails receives no null strings.
     */
    private fun Cursor.getStringOrEmpty(columnName: String): String {
        val columnIndex = this.getColumnIndex(columnName)
        return (if (this.isNull(columnIndex)) null else this.getString(columnIndex)) ?: ""
    }

    /**
     * Returns the first row's value for the contact id bound to the ? placeholder, or "" when the
     * query gives null or no rows; use closes the cursor in both cases.
     */
    private fun Activity.queryFirstValue(uri: Uri, column: String, contactId: String) = when (val cursor = contentResolver.query(uri, arrayOf(column), "${ContactsContract.RawContacts.CONTACT_ID} = ?",
        arrayOf(contactId), null)) {
        null -> ""
        else -> cursor.use { if (it.moveToFirst()) it.getStringOrEmpty(column) else "" }
    }
}
