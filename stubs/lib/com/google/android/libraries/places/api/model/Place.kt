// Stand-in for the Google Places SDK's models (com.google.android.libraries.places); see Places.kt.
package com.google.android.libraries.places.api.model

import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class Place(val latLng: LatLng?, val viewport: LatLngBounds?) {
    enum class Field { LAT_LNG, VIEWPORT }
}

class AutocompletePrediction(val placeId: String, private val fullText: String) {
    fun getFullText(style: CharacterStyle?): CharSequence = fullText
}

class AutocompleteSessionToken private constructor() {
    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken()
    }
}
