package com.elvotec.core.presentation.component

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.elvotec.crew.databinding.CoreDialogDateTimePickerBinding
import app.common.clicks
import java.util.Date

class DateTimePickerDialog() : BaseBindingBottomSheet<CoreDialogDateTimePickerBinding>(
    CoreDialogDateTimePickerBinding::inflate,
) {

    /**
     * Args are held only in memory, not in the fragment arguments. An instance recreated through
     * the no-arg constructor has none and ends in dismiss().
     */
    private var args: Args? = null

    constructor(config: Args) : this() {
        args = config
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because args is cleared below, a second onViewCreated on this instance also ends in dismiss().
        val config = args
        if (config == null) {
            dismiss()
            return
        } else {
            args = null // the callbacks are only needed once
        }

        val picker = binding.dateTimePicker
            .let { pickerView -> DateTimePickerViewHolder(pickerView, config.pickerConfig) }
        val onSelection = config.onSelection
        val onClear = config.onClear
        binding.cancelButton
            .clicks()
            .subscribe { dismiss() }
            .also(subscriptions::add)

        binding.doneButton
            .clicks()
            .subscribe {
                dismiss()
                onSelection(picker.getSelectedDateTime())
            }
            .also(subscriptions::add)

        if (onClear != null) {
            binding.clearButton
                .clicks()
                .subscribe {
                    dismiss()
                    onClear()
                }
                .also(subscriptions::add)
        } else {
            // With no onClear the button is hidden and never gets a click subscription.
            binding.clearButton.isVisible = false
        }

        picker.bind(subscriptions)
    }

    class Args(
        val pickerConfig: DateTimePickerViewHolder.DateTimePickerConfig,
        val onSelection: (Date) -> Unit,
        val onClear: (() -> Unit)?,
    )
}
