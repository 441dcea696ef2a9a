/*
 * Binds a fixed index to an index-based composable and renders it when invoked from a lazy item
 * scope.
 */
package teamtime.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ListItemContent(
  private val content: @Composable (Int) -> Unit,
  private val index: Int,
) {
  @Composable
  operator fun invoke(item: LazyItemScope) {
    content(index)
  }
}
