/*
 * Bundles a list of place predictions with a query string as a data class.
 */
package app.model

data class PlacePredictionsPage(
    val data: List<PlacePrediction>,
    val query: String,
)
