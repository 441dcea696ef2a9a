package app.transfer

import app.config3.AppConfig
import io.reactivex.rxjava3.core.Single

/**
 * Where the app config is kept and fetched from.
 */
interface ConfigSource {
    fun saveConfig(config: AppConfig)

    fun loadConfig(): AppConfig?

    fun fetchConfig(): Single<AppConfig>
}
