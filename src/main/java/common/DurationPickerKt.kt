package common

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.cache2.Duration2
import app.dialog2.ConfirmDialogBuilder
import app.ui.binding.NumberPickerBinding
import com.elvotec.crew.R

/**
 * A duration picker: hours, minutes and, when [secondsEnabled], seconds, starting at [duration2];
 * OK hands the picked duration, kept between [duration] and [maxDuration], to [completion].
 */
fun Fragment.showDurationPicker(
    duration: Duration2,
    maxDuration: Duration2,
    duration2: Duration2,
    infoText: String?,
    completion: (Duration2) -> Unit,
    secondsEnabled: Boolean = false,
) {
    val context = context ?: return
    val binding = NumberPickerBinding.bind(LayoutInflater.from(context).inflate(R.layout.number_pickers, null))
    val seconds = duration2.inWholeSeconds()
    binding.firstPicker.apply { minValue = 0; maxValue = maxDuration.toHours().toInt(); value = (seconds / 3600).toInt() }
    binding.secondPicker.apply { minValue = 0; maxValue = 59; value = (seconds / 60 % 60).toInt() }
    binding.thirdPicker.apply { minValue = 0; maxValue = 59; value = (seconds % 60).toInt(); isVisible = secondsEnabled }
    ConfirmDialogBuilder(context).apply { infoText?.let { setTitle(it) } }
        .setView(binding.root)
        .setPositiveButton(R.string.action_ok) { _, _ ->
            val picked = Duration2.from(binding.firstPicker.value.toLong(), binding.secondPicker.value.toLong(), binding.thirdPicker.value.toLong())
            completion(picked.coerceIn(duration, maxDuration))
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
