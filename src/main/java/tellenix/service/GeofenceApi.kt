/*
 * Retrofit interface with a single call that fetches an org's active geofences as an RxJava
 * Single.
 */
package tellenix.service

import app.api.response.ActiveGeofencesResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface GeofenceApi {
    @GET("/orgs/{org_id}/active_geofences")
    fun getActiveGeofences(
        @Path("org_id") orgId: Int
    ): Single<ActiveGeofencesResponse>
}
