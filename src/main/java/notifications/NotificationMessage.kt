package notifications

/**
 * Defines what an incoming message to the app looks like.
 */
data class NotificationMessage(
    val id: String,
    val isPush: Boolean,
    val deepLinkUrl: String
)
