package accessibility

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics

/** Tells screen readers this is a one-column list of [count] rows. */
fun Modifier.listItemCount(count: Int): Modifier = semantics { collectionInfo = CollectionInfo(count, 1) }

/** Tells screen readers this is the row at [index] of its list. */
fun Modifier.listItemIndex(index: Int): Modifier = semantics { collectionItemInfo = CollectionItemInfo(index, 1, 0, 1) }
