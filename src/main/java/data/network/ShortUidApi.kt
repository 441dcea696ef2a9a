/*
 * Retrofit endpoint that resolves a short URL identifier to its redirect data, delivered as an
 * RxJava 3 Single.
 */
package data.network

import app.config.RedirectDto as ShortUidResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ShortUidApi {
  @GET("/action/short_uid/{url_id}")
  fun resolveShortUid(@Path("url_id") shortId: String): Single<ShortUidResponse>
}
