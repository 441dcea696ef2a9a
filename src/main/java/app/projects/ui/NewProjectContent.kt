/*
 * Holds a draft new-project form as a parcelable value and turns it into a create request. Every
 * field except orgId starts empty. hasContent tells whether anything was entered, and toRequest
 * validates the required fields before building ProjectRequest.CreateRequest.
 */
package app.projects.ui

import android.os.Parcelable
import app.activity.ProjectLocation
import app.activity.ProjectRequest
import app.model.Customer
import com.elvotec.core.presentation.model.FormValidationError
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewProjectContent(
    val orgId: Int,
    val name: String = "",
    val customer: Customer? = null,
    val geofences: List<ProjectLocation> = emptyList(),
    val costCodeIds: Set<Int> = emptySet(),
    val managerIds: Set<Int> = emptySet(),
    val workerIds: Set<Int> = emptySet(),
) : Parcelable {

    /**
     * True if any field except orgId differs from its default; for example, a draft whose only
     * entry is managerIds = {3} gives true.
     */
    fun hasContent() = with(this) {
        name.isNotEmpty() || customer != null || geofences.isNotEmpty() ||
                costCodeIds.isNotEmpty() || managerIds.isNotEmpty() || workerIds.isNotEmpty()
    }

    fun toRequest(): ProjectRequest.CreateRequest {
        // All failed checks are collected together because setOfNotNull drops the nulls, so an
        // empty name with no geofences yields {NameRequired, GeofenceRequired}. Cost codes,
        // managers and workers are optional.
        val errors: Set<ProjectValidationError> = with(this) {
            setOfNotNull(
                when (name.isEmpty()) {
                    true -> ProjectValidationError.NameRequired
                    else -> null
                },
                when (customer) {
                    null -> ProjectValidationError.CustomerRequired
                    else -> null
                },
                when (geofences.isEmpty()) {
                    true -> ProjectValidationError.GeofenceRequired
                    else -> null
                },
            )
        }
        return when {
            errors.isNotEmpty() -> throw FormValidationError(errors)
            else -> with(this) {
                ProjectRequest.CreateRequest(
                    orgId = orgId,
                    name = name,
                    customerId = requireNotNull(customer).id, // validated above
                    geofences = geofences,
                    costCodeIds = costCodeIds,
                    workerIds = workerIds,
                    managerIds = managerIds,
                )
            }
        }
    }
}
