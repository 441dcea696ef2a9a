package app.timeoff

import app.core.error.QueryParams

/**
 * Appends a sort descriptor for the `is_active` column to [this] query.
 */
fun QueryParams.sortByActive(isActive: Boolean) {
    // isActive fills the same appendOrder argument that sortByCreatedAt passes as ascending.
    putSortBy { appendOrder("is_active", isActive) }
}
