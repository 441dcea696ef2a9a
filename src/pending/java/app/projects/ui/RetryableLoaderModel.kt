/*
 * Binds a list item that shows one of three states: loading, an error with a retry button, or a
 * no-data message. Subclasses set loading, error and onRetryClicked before binding, and each bind
 * redraws the views and subscribes to retry clicks.
 */
package app.projects.ui

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.R
import app.cache2.ErrorDetails
import app.common.clicks
import app.common.hideAll
import app.common.showAll
import app.ui.binding.ProjectsItemProjectTimeLoaderItemBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class RetryableLoaderModel : BindingModel<ProjectsItemProjectTimeLoaderItemBinding>(ProjectsItemProjectTimeLoaderItemBinding::bind, R.layout.projects_item_project_time_loader_item) {
  open var loading = false
  open var error: ErrorDetails? = null
  /**
   * Read only when the retry button is clicked, so it must be assigned before any click or the
   * lateinit access throws.
   */
  lateinit var onRetryClicked: () -> Unit

  private val ProjectsItemProjectTimeLoaderItemBinding.loaderOnlyViews: List<View>
    get() = listOf(imageView, titleText)

  private fun ProjectsItemProjectTimeLoaderItemBinding.updateVisibility(isLoading: Boolean) {
    loadMessageView.isVisible = !isLoading
    loadingIndicator.isVisible = isLoading
  }

  override fun bindItem(holder: BindingHolder<ProjectsItemProjectTimeLoaderItemBinding>) {
    holder.popSubscriptions()
    with(holder.binding) {
      // Loading takes priority: with loading true and an error also set, the spinner shows and
      // retry stays hidden.
      when {
        loading -> {
          loaderOnlyViews.hideAll()
          updateVisibility(loading)
          retryButton.isGone = true
        }
        error != null -> {
          loaderOnlyViews.hideAll()
          updateVisibility(false)
          loadMessageView.text = error?.message.orEmpty()
          retryButton.isVisible = true
        }
        else -> {
          loaderOnlyViews.showAll()
          updateVisibility(false)
          loadMessageView.setText(R.string.message_no_data)
          retryButton.isGone = true
        }
      }
      // The retry click is subscribed in every state, even when the button is gone.
      holder.subscriptions.add(
        retryButton
          .clicks()
          .subscribe { onRetryClicked() }
      )
    }
  }

}
