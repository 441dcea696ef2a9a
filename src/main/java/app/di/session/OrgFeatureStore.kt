package app.di.session

import android.app.Application
import android.content.Context
import app.api.model.FeatureListResponse
import app.mapper.FeatureMapper
import app.prefs.SharedPrefValueStore
import com.google.gson.Gson
import app.access.Feature
import timber.log.Timber as Logger

class OrgFeatureStore(gson: Gson, app: Application, private val mapper: FeatureMapper) {

    private val store = SharedPrefValueStore(gson, "ORG_FEATURE_DATA", FeatureListResponse::class, app.getSharedPreferences("features", Context.MODE_PRIVATE))

    /**
     * Load features if they exist.
     *
     * If the features cannot be read, the error is reported and null is returned.
     */
    fun loadFeatures(): Set<Feature>? {
        // Only RuntimeException is caught here, so any read or mapping failure of that kind yields
        // null, the same result as nothing stored.
        return try {
            store.load()?.let { response -> mapper.toFeatures(response as FeatureListResponse) }
        } catch (e: RuntimeException) {
            Logger.e(e, "Error parsing org feature, check local file locations")
            null
        }
    }

    /**
     * Store features after converting them to a persistable format.
     */
    fun saveFeatures(features: Set<Feature>?) {
        // A null set is passed to the store as null.
        val feats = features?.let { mapper.toFeatureResponse(it) }
        store.save(feats)
    }

    companion object
}
