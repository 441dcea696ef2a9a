/*
 * Carries one page of excluded projects together with its pagination metadata.
 */
package app.pagination

import app.workforce.model.ExcludedProject
import com.elvotec.core.data.api.model.PaginationData

class PaginatedResponse(val data: List<ExcludedProject>, val meta: PaginationData)
