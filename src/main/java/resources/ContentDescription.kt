package resources

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/** Gives the element the string resource [id] as its content description. */
@Composable
fun Modifier.contentDescription(@StringRes id: Int): Modifier {
    val description = stringResource(id)
    return semantics { contentDescription = description }
}
