/*
 * Converts the app configuration in both directions between its snake_case wire form in app.config
 * and the app.config3 and geofence3 types, by passing each section through a private mapper. The
 * two shapes differ in one place: the DTO nests the Meerkat S3 settings inside meerkat_config,
 * while the app-side config keeps them as a separate meerkatS3Config. mapConfig splits them out
 * and mapConfigToDto folds them back in.
 */
package app.config2

import app.config.AppConfig
import app.config.LearnMoreVideoUrls
import app.config.MeerkatConfig
import app.config.S3Config
import app.config3.InfoLinks
import app.config3.InfoVideos as InviteSettings

class ConfigMapper {

    /**
     * InviteSettings is the import alias of app.config3.InfoVideos, so this fills the infoVideos
     * slot of the app-side config.
     */
    private fun mapInviteSettings(c: LearnMoreVideoUrls): InviteSettings {
        return InviteSettings(
            invite = c.invite,
            companySettings = c.company_settings,
            projects = c.projects
        )
    }

    /**
     * Renames the Cognito pool id and region to poolId and poolRegion. mapConfig calls it twice:
     * once for the top-level S3 settings and once for those nested in meerkat_config.
     */
    private fun mapS3Config(f: S3Config): app.config3.S3Config {
        return app.config3.S3Config(
            poolId = f.cognito_pool_id,
            poolRegion = f.cognito_region,
            bucketName = f.bucket_name,
            bucketRegion = f.bucket_region,
        )
    }

    /**
     * Copies the nine timing, radius and upload-interval values one to one and leaves out the
     * nested s3_config, which mapConfig maps on its own.
     */
    private fun mapMeerkatConfig(d: MeerkatConfig,): app.geofence3.MeerkatConfig {
        return app.geofence3.MeerkatConfig(
            switchToLowAccuracyAfterNoRecentDrivingSecs = d.switch_to_low_accuracy_after_no_recent_driving_secs,
            switchToLowAccuracyAndLowFreqAfterNoRecentDrivingSecs = d.switch_to_low_accuracy_and_low_freq_after_no_recent_driving_secs,
            highAccuracyPollDurationSecs = d.high_accuracy_poll_duration_secs,
            highAccuracyPollIntervalSecs = d.high_accuracy_poll_interval_secs,
            highAccuracyPollIntervalLowFreqSecs = d.high_accuracy_poll_interval_low_freq_secs,
            lowAccuracyUpdateFrequencySecs = d.low_accuracy_update_frequency_secs,
            highAccuracyUpdateFrequencySecs = d.high_accuracy_update_frequency_secs,
            regionMonitoringRadiusMetres = d.region_monitoring_radius_metres,
            batchUploadIntervalSeconds = d.batch_upload_interval_seconds,
        )
    }

    private fun mapInviteSettingsToDto(c: InviteSettings): LearnMoreVideoUrls {
        return LearnMoreVideoUrls(
            invite = c.invite,
            company_settings = c.companySettings,
            projects = c.projects
        )
    }

    /**
     * Takes the S3 settings as a second argument because the app-side MeerkatConfig has no S3
     * field; mapConfigToDto passes meerkatS3Config, which is nested back as s3_config.
     */
    private fun mapMeerkatConfigToDto(l: app.geofence3.MeerkatConfig, e: app.config3.S3Config): MeerkatConfig {
        return MeerkatConfig(
            switch_to_low_accuracy_after_no_recent_driving_secs = l.switchToLowAccuracyAfterNoRecentDrivingSecs,
            switch_to_low_accuracy_and_low_freq_after_no_recent_driving_secs = l.switchToLowAccuracyAndLowFreqAfterNoRecentDrivingSecs,
            high_accuracy_poll_duration_secs = l.highAccuracyPollDurationSecs,
            high_accuracy_poll_interval_secs = l.highAccuracyPollIntervalSecs,
            high_accuracy_poll_interval_low_freq_secs = l.highAccuracyPollIntervalLowFreqSecs,
            low_accuracy_update_frequency_secs = l.lowAccuracyUpdateFrequencySecs,
            high_accuracy_update_frequency_secs = l.highAccuracyUpdateFrequencySecs,
            region_monitoring_radius_metres = l.regionMonitoringRadiusMetres,
            batch_upload_interval_seconds = l.batchUploadIntervalSeconds,
            s3_config = mapS3ConfigToDto(e),
        )
    }

    private fun mapS3ConfigToDto(e: app.config3.S3Config): S3Config {
        return S3Config(
            cognito_pool_id = e.poolId,
            cognito_region = e.poolRegion,
            bucket_name = e.bucketName,
            bucket_region = e.bucketRegion,
        )
    }

    /**
     * Groups the four URL fields into InfoLinks, and a null licenses_url becomes
     * DEFAULT_LICENSES_URL, so the result always carries a licence link.
     */
    fun mapConfig(data: AppConfig): app.config3.AppConfig {
        return app.config3.AppConfig(
            countryCode = data.country_code,
            meerkatConfig = mapMeerkatConfig(
                d = data.meerkat_config,
            ),
            meerkatS3Config = mapS3Config(
                f = data.meerkat_config.s3_config,
            ),
            s3Config = mapS3Config(
                f = data.s3_config,
            ),
            supportPhone = data.support_phone,
            infoLinks = InfoLinks(
                termsUrl = data.terms_url,
                privacyUrl = data.privacy_url,
                websiteUrl = data.website_url,
                licenseUrl = data.licenses_url ?: DEFAULT_LICENSES_URL,
            ),
            infoVideos = mapInviteSettings(data.learn_more_video_urls),
        )
    }

    fun mapConfigOrNull(data: AppConfig): app.config3.AppConfig? {
        return try {
            mapConfig(data)
        } catch (e: Throwable) {
            timber.log.Timber.e(e, "Data error")
            null
        }
    }

    /**
     * licenseUrl is written back as it is, so a DTO that arrived with no licenses_url goes out
     * again carrying the default URL instead of null.
     */
    fun mapConfigToDto(config: app.config3.AppConfig): AppConfig {
        return AppConfig(
            terms_url = config.infoLinks.termsUrl,
            privacy_url = config.infoLinks.privacyUrl,
            website_url = config.infoLinks.websiteUrl,
            country_code = config.countryCode,
            meerkat_config = mapMeerkatConfigToDto(
                l = config.meerkatConfig,
                e = config.meerkatS3Config,
            ),
            s3_config = mapS3ConfigToDto(
                e = config.s3Config,
            ),
            support_phone = config.supportPhone,
            learn_more_video_urls = mapInviteSettingsToDto(
                c = config.infoVideos,
            ),
            licenses_url = config.infoLinks.licenseUrl,
        )
    }

    private companion object {
        /**
         * Fallback licence link used by mapConfig when the DTO has none.
         */
        const val DEFAULT_LICENSES_URL = "https://www.vendor.example/eula"
    }
}
