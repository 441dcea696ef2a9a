/*
 * Declares a Retrofit call that POSTs a FirstLocationRequest to a time card's first_location path
 * and returns only completion or error as an RxJava Completable.
 */
package app.timecard.api

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import app.timecard.location.FirstLocationRequest
import io.reactivex.rxjava3.core.Completable

/**
 * The request is sent only when the returned Completable is subscribed to.
 */
interface TimeCardLocationApi {
    /**
     * organizationId and timeCardId fill the {org_id} and {time_card_id} placeholders.
     */
    @POST("/orgs/{org_id}/time_cards/{time_card_id}/first_location")
    fun submitFirstLocation(
        @Path("org_id") organizationId: Int,
        @Path("time_card_id") timeCardId: Int,
        @Body request: FirstLocationRequest
    ): Completable
}
