/*
 * Holds a single company action: an update of one organisation's details, in which every field
 * except orgId may be null.
 */
package app.model

import app.cache2.Duration2
import app.util.UsState
import java.util.TimeZone

sealed class CompanyAction {

    data class UpdateCompanyInformation(
        val orgId: Int,
        val name: String?,
        val states: UsState?,
        val timeClockRounding: Duration2?,
        val timezone: TimeZone?
    ) : CompanyAction()
}
