package host

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/**
 * The phone's camera, its camera app and its shared storage: asked to take a picture (ACTION_IMAGE_CAPTURE), the app takes one at once, as
 * a user who presses its shutter: a small JPEG written where the request says, and RESULT_OK to the asking activity.
 */
object PhoneCamera {

    private val app = ComponentName("com.android.camera", "com.android.camera.Camera")

    fun install(application: Application) {
        // the phone's shared storage, where the app keeps its pictures (its external media folder)
        ShadowEnvironment.addExternalDir("sdcard")
        val pm = shadowOf(application.packageManager)
        pm.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        pm.addActivityIfNotPresent(app)
        pm.addIntentFilterForActivity(app, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /** Takes the picture that [from] asks for with [intent]; false for other intents. */
    fun open(intent: Intent, from: Activity?): Boolean {
        if (from == null || intent.action != MediaStore.ACTION_IMAGE_CAPTURE) return false
        @Suppress("DEPRECATION")
        val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        output?.let { uri ->
            from.contentResolver.openOutputStream(uri)!!.use {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        }
        shadowOf(from).receiveResult(intent, Activity.RESULT_OK, null)
        return true
    }
}
