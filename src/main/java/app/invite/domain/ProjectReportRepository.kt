package app.invite.domain

import employee.ContactDetails
import io.reactivex.rxjava3.core.Observable

/**
 * The device's contacts: asks for the permission and picker, then emits the picked contact.
 */
interface ProjectReportRepository {
    fun requestPermission()

    fun contacts(): Observable<ContactDetails>
}
