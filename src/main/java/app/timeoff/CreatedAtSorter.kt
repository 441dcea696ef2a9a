package app.timeoff

import app.core.error.QueryParams

/**
 * Appends a sort descriptor for the `created_at` column to [this] query.
 */
fun QueryParams.sortByCreatedAt(ascending: Boolean) {
    // ascending is passed unchanged as the order flag.
    putSortBy { appendOrder("created_at", ascending) }
}
