package logging

import timber.log.Timber

/** The app's log, by tag. */
object Logger {
    fun tag(tag: String): Timber.Tree = Timber.tag(tag)
}
