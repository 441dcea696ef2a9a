/*
 * Draws the list row for the member at a given index: a full-width flow row of name and status,
 * then a divider. Spacing, minimum height and padding are set here, while FlowRowItemContent
 * supplies the row's children.
 */
package teamtime.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import modifiers.indexed

class IndexedItemsContent(private val items: List<TeamMember>) {

  @OptIn(ExperimentalLayoutApi::class)
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // Throws if index is outside items, so callers must pass an index from this same list.
    val member = items[index]
    val horizontal = Arrangement.d()
    // Wrapped lines sit 4 dp apart and, as a group, are centred vertically in the row.
    val vertical = Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
    val modifier =
      Modifier.fillMaxWidth()
        .heightIn(min = 48.dp)
        .padding(vertical = 12.dp)
        .indexed(index)
    // mergeDescendants makes name and status one accessibility node; the properties block sets
    // nothing.
    FlowRow(
        modifier = modifier.semantics(
            mergeDescendants = true,
            properties = EmptySemanticsBlock,
        ),
        horizontalArrangement = horizontal,
        verticalArrangement = vertical,
    ) {
      FlowRowItemContent(member)(this)
    }
    HorizontalDivider(modifier = Modifier.fillMaxWidth())
  }
}
