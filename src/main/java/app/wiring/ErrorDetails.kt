package app.wiring

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.cache2.ErrorDetails

/**
 * Composable that resolves an error [error] to [ErrorDetails] using the app's
 * [ErrorMessageResolver] bound to the current [LocalContext].
 *
 * Example usage:
 * ```kotlin
 * val details = errorDetails(state.error)
 * Text(text = details.title)
 * Text(text = details.message)
 * ```
 */
@Composable
fun errorDetails(error: Throwable): ErrorDetails {
    val context = LocalContext.current
    // Built once per composition.
    val resolver = remember { ErrorMessageResolver(context) }
    // Recomputed only when error changes by equality; otherwise the cached details are returned.
    return remember(error) { resolver.resolve(error) }
}
