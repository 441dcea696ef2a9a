package clock.permission

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/** Asks the system to let the app run without battery optimizations; the answer is only that the dialog closed. */
class RequestIgnoreBatteryOptimizationsContract(private val context: Context) : ActivityResultContract<Unit, Int>() {

    @SuppressLint("BatteryLife")
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + this.context.packageName))

    override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode
}
