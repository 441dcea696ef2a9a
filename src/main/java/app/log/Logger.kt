package app.log

import timber.log.Timber

/** The app's tagged log, written through Timber's trees. */
object Logger {
    fun tag(tag: String): Tagged = Tagged(tag)

    class Tagged(private val tag: String) {
        fun error(error: Throwable) = Timber.tag(tag).e(error)
    }
}
