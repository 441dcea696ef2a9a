/*
 * Approves hours by copying an ApproveRequest's id and note into a DisputeHoursCorrectionRequest
 * and sending it through the sign-off API's submitCorrections call.
 */
package app.lorneza

import app.coroutines.AppCoroutineDispatchers
import app.timesummary.data.DisputeHoursCorrectionRequest
import tellenix.api.TimeSummarySignOffApi
import kotlinx.coroutines.withContext

internal class ApproveHoursRepositoryImpl(
  private val timeSummaryApi: TimeSummarySignOffApi,
  private val dispatcher: AppCoroutineDispatchers,
) : ChangesRepository {

  override suspend fun approve(request: ApproveRequest) {
    // The IO dispatcher keeps the network call off the caller's thread, and exceptions thrown by
    // the API reach the caller uncaught.
    withContext(dispatcher.io) {
      val dtoRequest = DisputeHoursCorrectionRequest(
        requestId = request.requestId,
        note = request.note,
      )
      timeSummaryApi.submitCorrections(dtoRequest)
    }
  }
}
