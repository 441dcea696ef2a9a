/*
 * Wraps a company information update action in a FilterSpec.
 */
package app.geofence

import api.request.FilterSpec
import app.model.CompanyAction

fun CompanyAction.toFilterSpec() = when (this) {
    is CompanyAction.UpdateCompanyInformation -> {
        FilterSpec(this)
    }
}
