/*
 * Declares profile calls for the signed-in user: logout, a partial /me update via PATCH, and a /me
 * read; none passes an Authorization header itself.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import app.models.CurrentUser
import auth.request.ProfileUpdateRequest
import io.reactivex.rxjava3.core.Completable as c_2
import io.reactivex.rxjava3.core.Single as v_2

interface ProfileApi {

    @POST("/me/logout")
    fun logout(): c_2

    @PATCH("/me")
    fun updateProfile(@Body request: ProfileUpdateRequest): c_2

    @GET("/me")
    fun getProfile(): v_2<CurrentUser>
}
