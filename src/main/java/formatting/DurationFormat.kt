package formatting

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.cache2.Duration2
import app.common.formatDuration

/** A duration as hours and minutes, in the screen's language. */
@Composable
fun formatDuration(duration: Duration2): String = duration.formatDuration(LocalContext.current)
