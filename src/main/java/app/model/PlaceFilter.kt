package app.model

/** A filter of an organization's work sites (places) by name. */
sealed class PlaceFilter {
    data class Name(val value: String) : PlaceFilter()
}
