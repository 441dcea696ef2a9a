package app.cache

import com.elvotec.crew.R

/**
 * The string resources of the error texts.
 */
object ErrorStrings {
    val genericTitle = R.string.error_generic_title
    val genericMessage = R.string.error_generic_message
    val overlappingRadiusTitle = R.string.error_overlapping_radius_title
    val overlappingRadiusMessage = R.string.error_overlapping_radius_message
    val networkErrorTitle = R.string.error_network_title
    val networkErrorMessage = R.string.error_network_message
}
