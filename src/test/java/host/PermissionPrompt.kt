package host

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import org.robolectric.Shadows.shadowOf

/**
 * The phone's permission prompt (the system's permission controller): the app's request for runtime permissions waits
 * there, one at a time, until the user answers it ([answer]; the start command's `allow` and `deny` steps). The answer
 * grants or denies the permissions on the phone, and the asking activity gets it as Android hands it over.
 */
object PermissionPrompt {

    private const val REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS"
    private const val NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
    private const val RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"

    private var asked: Pair<Intent, Activity>? = null

    /** The permissions the open prompt asks for; empty when none is open. */
    val asking: List<String> get() = asked?.first?.getStringArrayExtra(NAMES)?.toList().orEmpty()

    fun reset() {
        asked = null
    }

    /** The prompt of the request [intent] that [from] made; false for other intents. */
    fun open(intent: Intent, from: Activity?): Boolean {
        if (from == null || intent.action != REQUEST) return false
        asked = intent to from
        println("[host] the phone asks to allow ${asking.joinToString { it.substringAfterLast('.') }} (allow / deny)")
        return true
    }

    /** The user answers the open prompt: [allow] grants what it asks for, else it is denied. False when none is open. */
    fun answer(allow: Boolean): Boolean {
        val (intent, from) = asked ?: return false
        asked = null
        val names = intent.getStringArrayExtra(NAMES) ?: emptyArray()
        if (allow) shadowOf(from.application).grantPermissions(*names) else shadowOf(from.application).denyPermissions(*names)
        val results = IntArray(names.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(from).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra(NAMES, names).putExtra(RESULTS, results))
        return true
    }
}
