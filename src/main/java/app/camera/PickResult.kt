/*
 * Outcome of a pick: a chosen URI, a rejection with a reason, or cancellation.
 */
package app.camera

import android.net.Uri

sealed interface PickResult {
    class UriSelected(val uri: Uri) : PickResult
    class Rejected(val reason: String) : PickResult
    data object Cancelled : PickResult
}
