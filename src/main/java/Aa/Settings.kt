package Aa

import android.content.Context
import com.elvotec.crew.R

/**
 * The app's settings that are fixed for a run.
 */
object Settings {

    /**
     * Reads the API base URL from the `crew.api.url` system property, else from the
     * `api_base_url` string resource.
     */
    class Source(private val context: Context) {
        val apiUrl: String
            get() = System.getProperty("crew.api.url") ?: context.getString(R.string.api_base_url)

        /** The Authorization header of the calls made before sign-in. */
        val publicAuthHeader: String
            get() = context.getString(R.string.api_public_auth_header)
    }
}
