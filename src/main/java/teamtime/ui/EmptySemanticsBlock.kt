package teamtime.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Shared single instance, so every merged row passes the same properties lambda.
 */
internal object EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    // Only used to merge descendants; no properties are set.
  }
}
