package logger

import timber.log.Timber

/** Reports an error that the app carries on after (a screen that could not be opened) to the app's log trees. */
class Logger private constructor() {
    fun report(error: Throwable) = Timber.e(error)

    companion object {
        val instance = Logger()
    }
}
