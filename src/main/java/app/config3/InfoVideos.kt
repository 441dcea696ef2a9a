package app.config3

/**
 * The learn-more video links of the app config, one per topic.
 */
data class InfoVideos(
    val invite: String,
    val companySettings: String,
    val projects: String,
)
