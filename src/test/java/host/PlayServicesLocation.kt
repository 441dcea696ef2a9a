package host

import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.IStatusCallback
import com.google.android.gms.common.internal.ICancelToken
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import org.robolectric.Shadows.shadowOf

/**
 * The phone's Google Play services location service (com.google.android.gms), bound as the served
 * play-services-location library binds to it: the library's broker call is answered with the location service, which
 * gives the phone's position ([moveTo], by a test or the start command's `location` step), the last and the current
 * one, and each new one to the app's location updates. Until a position is set the phone has no fix: a request for
 * the current position waits for the first. The location settings are on; geofences and activity transitions are taken.
 */
object PlayServicesLocation {

    private const val BROKER = "com.google.android.gms.common.internal.IGmsServiceBroker"
    private const val CALLBACKS = "com.google.android.gms.common.internal.IGmsCallbacks"
    private const val SERVICE = "com.google.android.gms.location.internal.IGoogleLocationManagerService"
    private const val STATUS_CALLBACK = "com.google.android.gms.location.internal.ILocationStatusCallback"
    private const val LOCATION_CALLBACK = "com.google.android.gms.location.ILocationCallback"
    private const val LOCATION_LISTENER = "com.google.android.gms.location.ILocationListener"
    private const val SETTINGS_CALLBACKS = "com.google.android.gms.location.internal.ISettingsCallbacks"

    /** The service's features the library asks for before it calls their transactions (the versions it knows). */
    private val features = arrayOf(
        Feature("get_current_location", 2), Feature("get_last_location_with_request", 1),
        Feature("location_updates_with_callback", 1), Feature("geofences_with_callback", 1),
    )

    /** Calls answered with a status only, and what they carry before their status callback. */
    private val statusCalls = mapOf(
        97 to "op", 98 to "o", // add / remove geofences
        72 to "op", 73 to "p", 70 to "op", 69 to "p", // activity transitions, activity updates: request / remove
    )

    private var position: Location? = null

    /** The app's location receivers (a listener's or a callback's binder, by its kind), each told every new position. */
    private val receivers = ArrayList<Receiver>()

    private class Receiver(val kind: Int, val binder: IBinder)

    /** Requests for the current position waiting for the first fix. */
    private val waiting = ArrayList<IBinder>()

    /** A new phone: no fix, no receivers. */
    fun reset() {
        position = null
        receivers.clear()
        waiting.clear()
    }

    /** Play services answers the library's bind intent. */
    fun install(app: Application) {
        val bind = Intent("com.google.android.location.internal.GoogleLocationManagerService.START").setPackage("com.google.android.gms")
        val component = ComponentName("com.google.android.gms", "com.google.android.location.internal.GoogleLocationManagerService")
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, Broker)
    }

    /** The phone is at [latitude], [longitude] now: the app's receivers and waiting requests are told. */
    @Synchronized
    fun moveTo(latitude: Double, longitude: Double) {
        val fix = Location("fused").apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        position = fix
        waiting.forEach { answer(it, fix) }
        waiting.clear()
        receivers.forEach { tell(it, fix) }
    }

    private object Broker : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != 46) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(BROKER)
            val callbacks = data.readStrongBinder()
            reply?.writeNoException()
            // onPostInitCompleteWithConnectionInfo(status, service, ConnectionInfo(bundle, features, 0, no telemetry))
            call(callbacks, CALLBACKS, 3) {
                writeInt(0)
                writeStrongBinder(Service)
                writeInt(1)
                val header = SafeParcelWriter.beginObjectHeader(this)
                SafeParcelWriter.writeBundle(this, 1, Bundle(), false)
                SafeParcelWriter.writeTypedArray(this, 2, features, 0, false)
                SafeParcelWriter.writeInt(this, 3, 0)
                SafeParcelWriter.finishObjectHeader(this, header)
            }
            return true
        }
    }

    private object Service : Binder() {
        init {
            // the library checks the service's descriptor; it calls it through its own proxy
            attachInterface(null, SERVICE)
        }

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code > LAST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(SERVICE)
            synchronized(PlayServicesLocation) {
                when (code) {
                    // getLastLocation(LastLocationRequest, LocationReceiver)
                    90 -> { skip(data); answer(receiver(data).binder, position) }
                    // getCurrentLocation(CurrentLocationRequest, LocationReceiver): a cancel token comes back
                    92 -> {
                        skip(data)
                        val callback = receiver(data).binder
                        position?.let { answer(callback, it) } ?: waiting.add(callback)
                        reply?.writeNoException()
                        reply?.writeStrongBinder(object : ICancelToken.Stub() {
                            override fun cancel() = synchronized(PlayServicesLocation) { waiting.remove(callback); Unit }
                        })
                        return true
                    }
                    // registerLocationReceiver(LocationReceiver, LocationRequest, IStatusCallback)
                    88 -> {
                        val receiver = receiver(data)
                        skip(data)
                        receivers += receiver
                        succeed(data.readStrongBinder())
                        position?.let { tell(receiver, it) }
                    }
                    // unregisterLocationReceiver(LocationReceiver, IStatusCallback)
                    89 -> { receiver(data).binder.let { gone -> receivers.removeAll { it.binder == gone } }; succeed(data.readStrongBinder()) }
                    // checkLocationSettings(LocationSettingsRequest, ISettingsCallbacks, package): all on
                    63 -> {
                        skip(data)
                        call(data.readStrongBinder(), SETTINGS_CALLBACKS, 1) {
                            writeTyped(LocationSettingsResult(Status.RESULT_SUCCESS, LocationSettingsStates(true, true, true, true, true, true)))
                        }
                    }
                    else -> {
                        val args = statusCalls[code] ?: return super.onTransact(code, data, reply, flags)
                        args.forEach { if (it == 'o') skip(data) else if (data.readInt() != 0) PendingIntent.CREATOR.createFromParcel(data) }
                        succeed(data.readStrongBinder())
                    }
                }
            }
            reply?.writeNoException()
            return true
        }
    }

    /** Skips a SafeParcelable argument (a request). */
    private fun skip(data: Parcel) {
        if (data.readInt() != 0) data.setDataPosition(SafeParcelReader.validateObjectHeader(data))
    }

    /** A LocationReceiver argument: its kind (1 a listener, 2 a callback, 4 a status callback) and its binder. */
    private fun receiver(data: Parcel): Receiver {
        data.readInt()
        val end = SafeParcelReader.validateObjectHeader(data)
        var kind = 0
        var binder: IBinder? = null
        while (data.dataPosition() < end) {
            val header = SafeParcelReader.readHeader(data)
            when (SafeParcelReader.getFieldId(header)) {
                1 -> kind = SafeParcelReader.readInt(data, header)
                3 -> binder = SafeParcelReader.readIBinder(data, header)
                else -> SafeParcelReader.skipUnknownField(data, header)
            }
        }
        data.setDataPosition(end)
        return Receiver(kind, binder!!)
    }

    /** ILocationStatusCallback.onLocationStatus(status, location). */
    private fun answer(callback: IBinder, fix: Location?) = call(callback, STATUS_CALLBACK, 1) {
        writeTyped(Status.RESULT_SUCCESS)
        writeTyped(fix)
    }

    /** ILocationListener.onLocationChanged(location), ILocationCallback.onLocationResult(result). */
    private fun tell(receiver: Receiver, fix: Location) = when (receiver.kind) {
        1 -> call(receiver.binder, LOCATION_LISTENER, 1) { writeTyped(fix) }
        else -> call(receiver.binder, LOCATION_CALLBACK, 1) { writeTyped(LocationResult.create(listOf(fix))) }
    }

    private fun succeed(callback: IBinder) = IStatusCallback.Stub.asInterface(callback).onResult(Status.RESULT_SUCCESS)

    private fun Parcel.writeTyped(value: Parcelable?) {
        if (value == null) writeInt(0) else { writeInt(1); value.writeToParcel(this, 0) }
    }

    private fun call(binder: IBinder, descriptor: String, code: Int, args: Parcel.() -> Unit) {
        val data = Parcel.obtain()
        try {
            data.writeInterfaceToken(descriptor)
            data.args()
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}
