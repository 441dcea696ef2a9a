/*
 * Serializable value holding one integer index of a work form step.
 */
package app.jalbefen.compose

import kotlinx.serialization.Serializable

@Serializable
internal data class WorkFormStep(
    val index: Int,
)
