package host

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import org.robolectric.Shadows.shadowOf

/**
 * The host's Play Store in-app review service (the phone's com.android.vending), bound as the served Play review library
 * (com.google.android.play:review) binds to it: the library's request for a review flow is answered with the flow's
 * PendingIntent, which opens the Play Store's review screen; opened by the app, that screen closes at once with its result.
 */
object PlayStoreReview {

    private const val SERVICE = "com.google.android.play.core.inappreview.protocol.IInAppReviewService"
    private const val CALLBACK = "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback"

    /** requestInAppReview(packageName, Bundle, callback) on the service, and the callback's answer, are both transaction 2. */
    private const val REQUEST_IN_APP_REVIEW = 2

    /** The Play Store's review screen, as the review flow's PendingIntent opens it. */
    val screen: Intent = Intent("host.PLAY_STORE_IN_APP_REVIEW").setPackage("com.android.vending")

    /** The Play Store answers the library's bind intent. */
    fun install(app: Application) {
        val bind = Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending")
        val component = ComponentName("com.android.vending", "com.google.android.finsky.inappreviewservice.InAppReviewService")
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, Service(app))
    }

    /** The review screen, opened by [from] for its result: it closes at once, [from] gets RESULT_OK. False for other intents. */
    fun open(intent: Intent, from: Activity?): Boolean {
        if (from == null || !intent.filterEquals(screen)) return false
        val request = shadowOf(from).lastIntentSenderRequest ?: return false
        shadowOf(from).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)
        return true
    }

    private class Service(private val app: Application) : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != REQUEST_IN_APP_REVIEW) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(SERVICE)
            data.readString() // the asking app's package
            if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data) // the library's versions
            val callback: IBinder = data.readStrongBinder()
            val flow = PendingIntent.getActivity(app, 0, screen, PendingIntent.FLAG_IMMUTABLE)
            val answer = Bundle().apply {
                putParcelable("confirmation_intent", flow)
                putBoolean("is_review_no_op", false)
            }
            val out = Parcel.obtain()
            try {
                out.writeInterfaceToken(CALLBACK)
                out.writeInt(1)
                answer.writeToParcel(out, 0)
                callback.transact(REQUEST_IN_APP_REVIEW, out, null, IBinder.FLAG_ONEWAY)
            } finally {
                out.recycle()
            }
            return true
        }
    }
}
