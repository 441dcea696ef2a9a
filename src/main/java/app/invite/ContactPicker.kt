/*
 * Adapts GetContactRequest to ProjectReportRepository: permission requests go through the current
 * activity, and contacts come from the shared result stream.
 */
package app.invite

import app.contacts.GetContactRequest
import app.core.device.ActivityProvider
import app.invite.domain.ProjectReportRepository
import app.permission.state.ResultState
import employee.ContactDetails
import io.reactivex.rxjava3.core.Observable

class ContactPicker(
  private val activityProvider: ActivityProvider,
  private val getContactRequest: GetContactRequest
) : ProjectReportRepository {

  override fun requestPermission(): Unit =
    getContactRequest.requestContactPermission(activityProvider.get())

  /**
   * ofType drops every state that is not Success, and each Success value is cast to
   * ContactDetails.
   */
  override fun contacts(): Observable<ContactDetails> =
    getContactRequest.getSharedResult().ofType(ResultState.Success::class.java)
      .map { it.value as ContactDetails }
}
