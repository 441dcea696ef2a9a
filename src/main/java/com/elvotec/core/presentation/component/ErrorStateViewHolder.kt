/*
 * Turns a list row into an error state with a retry button. The icon and initial visibility are
 * set once at construction. bind forwards each button click to onRetryButtonClicked, and showError
 * and hide switch the row on and off.
 */
package com.elvotec.core.presentation.component

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.cache2.ErrorDetails
import app.common.SubscriptionContainer
import app.common.clicks
import app.ui.binding.ListRowBinding

class ErrorStateViewHolder(
        @DrawableRes
        iconRes: Int,
        binding: ListRowBinding,
        visible: Boolean = false,
        private val onRetryButtonClicked: () -> Unit
) : BindingPresenter<ListRowBinding>(binding) {

    init {
        binding.root.isVisible = visible
        binding.icon.setImageResource(iconRes)
    }

    override fun bind(viewSubscriptions: SubscriptionContainer) {
        viewSubscriptions.add(binding.button.clicks().subscribe {
            onRetryButtonClicked()
        })
    }

    fun hide() {
        binding.root.visibility = View.GONE
    }

    /**
     * Only the title and message change here; the icon stays the one given at construction.
     */
    fun showError(errorDetails: ErrorDetails) {
        binding.root.visibility = View.VISIBLE
        binding.title.text = errorDetails.title
        binding.subtitle.text = errorDetails.message
    }
}
