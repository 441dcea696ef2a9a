package app.nav

import com.google.android.play.core.review.ReviewInfo
import notifications.NotificationMessage

/**
 * What an incoming intent asks for: nothing, the in-app review, a notification's link or a URL.
 */
sealed class DeepLink {
    object None : DeepLink()

    class ReviewFlow(val info: ReviewInfo) : DeepLink()

    class Card(val info: NotificationMessage) : DeepLink()

    class Url(val url: String) : DeepLink()
}
