/*
 * Retrofit interface: postBulkActions sends a BatchRequest as the body of a POST to /multi and
 * emits the list of BulkActionResponse once through a Single.
 */
package bulkactions

import com.elvotec.crew.bulkactions.data.api.model.BatchRequest
import com.elvotec.crew.bulkactions.data.api.model.BulkActionResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface BulkActionsService {

    @POST("/multi")
    fun postBulkActions(@Body actions: BatchRequest): Single<List<BulkActionResponse>>
}
