/*
 * Declares a result handler that receives an activity's result code and optional intent data.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent

abstract class ActivityResultHandler(name: String) : ResultHandler(name) {
    abstract fun handleActivityResult(activity: Activity, resultCode: Int, data: Intent?)
}
