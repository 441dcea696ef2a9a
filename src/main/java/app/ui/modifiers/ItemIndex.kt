package app.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Tags a list row with its position, for tests and accessibility tools. */
fun Modifier.itemIndex(index: Int): Modifier = testTag("item[$index]")
