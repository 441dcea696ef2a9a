package app.ui.semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/** Reads the element out as [description] instead of its own text. */
fun Modifier.withContentDescription(description: String): Modifier = semantics { contentDescription = description }
