/*
 * Saves and loads AppConfig in private shared preferences. ConfigMapper converts between the
 * domain model and the stored DTO form in both directions.
 */
package settings

import android.app.Application
import android.content.Context
import app.config3.AppConfig
import app.config.AppConfig as ConfigDto
import app.config2.ConfigMapper
import app.prefs.SharedPrefValueStore
import com.google.gson.Gson

class ConfigStore(
    gson: Gson,
    app: Application,
    private val mapper: ConfigMapper
) {
    private val preferences = SharedPrefValueStore(
        gson, "CONFIG_DATA",
        ConfigDto::class,
        app.getSharedPreferences("config_data", Context.MODE_PRIVATE)
    )

    fun getConfig(): AppConfig? {
        // Null when nothing is stored or when mapConfigOrNull returns null for the stored DTO.
        return preferences.load()?.let {mapper.mapConfigOrNull(it as ConfigDto)}
    }

    fun setConfig(config: AppConfig?) {
        // A null config is passed to save as null instead of being mapped.
        preferences.save(config?.let { mapper.mapConfigToDto(config) })
    }

    companion object
}
