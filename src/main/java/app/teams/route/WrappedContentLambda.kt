/*
 * Wraps a composable lambda so that callers can emit it later by calling Content().
 */
package app.teams.route

import androidx.compose.runtime.Composable

class WrappedContentLambda(private val content: @Composable () -> Unit) {
    @Composable
    fun Content() {
        content()
    }
}
