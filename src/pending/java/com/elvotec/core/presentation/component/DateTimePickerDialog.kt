package com.elvotec.core.presentation.component

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.elvotec.crew.databinding.CoreDialogDateTimePickerBinding
import common.clicks
import java.util.Date

class DateTimePickerDialog : BaseBindingBottomSheet<CoreDialogDateTimePickerBinding>(
    CoreDialogDateTimePickerBinding::inflate,
) {

    /**
     * Args are held only in memory, not in the fragment arguments. An instance recreated through
     * the no-arg constructor has none and ends in D().
     */
    private var args: Args? = null

    constructor(config: Args) : this() {
        args = config
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because args is cleared below, a second onViewCreated on this instance also ends in D().
        val config = args
        if (config == null) {
            D()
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
            .subscribe { D() }
            .also(subscriptions::removeSubscription)

        binding.doneButton
            .clicks()
            .subscribe {
                D()
                onSelection(picker.selectedDateTime)
            }
            .also(subscriptions::removeSubscription)

        if (onClear != null) {
            binding.clearButton
                .clicks()
                .subscribe {
                    D()
                    onClear()
                }
                .also(subscriptions::removeSubscription)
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
