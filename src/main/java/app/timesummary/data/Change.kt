/*
 * Common type for time and break edits; ChangeSerializer chooses the concrete subtype.
 */
package app.timesummary.data

import kotlinx.serialization.Serializable

@Serializable(with = ChangeSerializer::class)
sealed interface Change
