package app.wiring

import app.config2.ConfigMapper
import app.config3.AppConfig
import app.transfer.ConfigSource
import data.network.ConfigApi
import settings.ConfigStore

/**
 * Repository for app config — fetches from remote via [ConfigApi] → [ConfigMapper] → [AppConfig],
 * and persists/loads locally via [ConfigStore].
 */
class ConfigRepository(
    private val api: ConfigApi,
    private val mapper: ConfigMapper,
    private val localConfig: ConfigStore,
) : ConfigSource {

    override fun saveConfig(config: AppConfig) = localConfig.setConfig(config)

    override fun loadConfig(): AppConfig? = localConfig.getConfig()

    /**
     * The region is always "US". The fetched config is not saved here; callers persist it through
     * saveConfig.
     */
    override fun fetchConfig(): io.reactivex.rxjava3.core.Single<AppConfig> =
        api.getConfig("US").map { mapper.mapConfig(it) }
}
