package mi

import Aa.Settings
import app.config4.ApiConfig

object AppModule {

    private const val TIMEOUT_MILLIS = 30_000L

    fun provideApiConfig(source: Settings.Source): ApiConfig =
        ApiConfig(source.apiUrl, TIMEOUT_MILLIS, TIMEOUT_MILLIS, TIMEOUT_MILLIS)
}
