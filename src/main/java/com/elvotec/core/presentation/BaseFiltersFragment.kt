/*
 * Base screen for filter lists built on the shared filters layout, with subclasses supplying the
 * view model. Both the system back press and the toolbar's navigation icon call resetState on the
 * view model. The clear button calls clearFilters. Click subscriptions are added to the inherited
 * disposables.
 */
package com.elvotec.core.presentation

import android.os.Bundle
import android.view.View
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.CoreFragmentFiltersBinding
import app.common.BaseStateViewModel
import app.common.clicks
import app.common.navigationClicks
import common.setNestedScroll

abstract class BaseFiltersFragment<VM : BaseStateViewModel<*>> : BaseFragment<CoreFragmentFiltersBinding>(
  CoreFragmentFiltersBinding::inflate
) {
  protected abstract val viewModel: VM
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setBackPressHandler(::onBackPressed)
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  
    binding.contentListView.setNestedScroll()
  
    with(disposables) {
      this += binding.toolbar.navigationClicks().subscribe { onBackPressed() }
      this += binding.clearButton.clicks().subscribe { viewModel.clearFilters() }
    }
  }
  
  private fun onBackPressed() {
    /* just notify viewmodel to reset its state */
    viewModel.resetState()
  }
}
