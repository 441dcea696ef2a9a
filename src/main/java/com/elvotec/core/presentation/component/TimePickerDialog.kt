/*
 * Bottom sheet that shows a time picker driven by TimePickerPresenter and hands the picked
 * Duration2 to a callback. The config is passed only in memory through the secondary constructor,
 * not through arguments.
 */
package com.elvotec.core.presentation.component

import android.os.Bundle
import android.view.View
import app.common.clicks
import com.elvotec.crew.databinding.CoreDialogTimePickerBinding
import app.cache2.Duration2

class TimePickerDialog() : BaseBindingBottomSheet<CoreDialogTimePickerBinding>(CoreDialogTimePickerBinding::inflate) {

    private var pendingConfig: TimePickerConfig? = null

    constructor(config: TimePickerConfig) : this() {
        pendingConfig = config
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no config, as when the system recreates the sheet with the no-arg constructor, the
        // sheet dismisses at once. Clearing the field means the config serves one view only.
        val innerConfig = pendingConfig ?: return dismiss()
        pendingConfig = null
        val presenter = TimePickerPresenter(binding.timePicker, innerConfig.pickerConfig)
        val selection = innerConfig.onSelection
        with(binding.pickerTitle) {
            visibility = if (innerConfig.pickerConfig.title != null) View.VISIBLE else View.GONE
            text = innerConfig.pickerConfig.title
        }
        subscriptions += binding.cancelButton.clicks().subscribe { dismiss() }
        subscriptions += binding.doneButton.clicks().subscribe {
            // The sheet is dismissed before the callback receives the selected time.
            dismiss()
            selection(presenter.getSelectedTime())
        }
        presenter.bind(subscriptions)
    }

    class TimePickerConfig(val pickerConfig: TimePickerPresenter.TimePickerConfig, val onSelection: (Duration2) -> Unit)
}
