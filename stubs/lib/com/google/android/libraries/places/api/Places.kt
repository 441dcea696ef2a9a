// Stand-in for the Google Places SDK (com.google.android.libraries.places:places), which only answers
// from Google's servers. Called members only. Its client answers from a few places of its own
// (net/PlacesClient.kt): predictions by name or address, and each place's position and viewport.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    private var initialized = false

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        initialized = true
    }

    /** Throws until [initialize] has run, as the SDK does. */
    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(initialized) { "Places must be initialized first." }
        return PlacesClient()
    }
}
