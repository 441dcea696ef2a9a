/*
 * Removes a ResumeRefreshObserver from its lifecycle when the enclosing disposable effect is
 * disposed.
 */
package teamtime.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle

class ObserverDisposable(
  private val lifecycle: Lifecycle,
  private val observer: ResumeRefreshObserver,
) : DisposableEffectResult {
  override fun dispose() {
    lifecycle.removeObserver(observer)
  }
}
