/*
 * Describes an always enabled, visible and closable caption with a fixed worksite title resource,
 * whose shown title comes from the optional search suggestion.
 */
package app.notes.edit

import android.content.Context
import app.common.CaptionSource
import app.forms.SearchSuggestion
import app.ui.helpers.iconRes
import app.ui.helpers.textOf

class NoteCaptionItem(private val suggestion: SearchSuggestion?) : CaptionSource() {
  override val enabled = true
  override val visible = true
  override val closable = true
  override val titleResId = R.string.worksite
  override fun getSubtitle(context: Context): CharSequence? = null
  override val subtitleResId: Int = iconRes(suggestion)

  override fun getTitle(context: Context): CharSequence? {
    // Null when no suggestion was given, so no title text is produced.
    return suggestion?.let { textOf(it) }
  }
}
