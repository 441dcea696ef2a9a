package app.logging

import android.content.Context
import timber.log.Timber

/**
 * The app's log tree: writes to the device log, tagged by the calling class.
 */
class LogTree(context: Context) : Timber.DebugTree()
