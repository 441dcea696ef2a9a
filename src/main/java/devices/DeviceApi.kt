/*
 * Retrofit endpoints that register or unregister this device, each posting a request body and
 * completing with no payload.
 */
package devices

import app.push.RegisterDeviceRequest
import app.push.UnregisterDeviceRequest
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Api for registering and unregistering this device
 */
interface DeviceApi {

    /**
     * Completes or errors only; the call runs when subscribed.
     */
    @POST("/register_device/crew_app")
    fun registerDevice(
        @Body request: RegisterDeviceRequest,
    ): Completable

    @POST("/unregister_device/crew_app")
    fun unregisterDevice(
        @Body request: UnregisterDeviceRequest,
    ): Completable

}
