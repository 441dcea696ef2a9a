package app.common

import android.content.Context

/** What a value field shows: its title (or the title's resource when empty), icon, and whether it can be cleared. */
abstract class CaptionSource {
    abstract val enabled: Boolean
    abstract val visible: Boolean
    abstract val closable: Boolean
    abstract val titleResId: Int
    abstract val subtitleResId: Int

    abstract fun getTitle(context: Context): CharSequence?

    abstract fun getSubtitle(context: Context): CharSequence?
}
