package dialogs

import android.content.Context
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The app's alert dialog builder: titles and buttons by string resource; a positive button runs its action. */
class AlertDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {

    fun title(@StringRes titleRes: Int) = apply { setTitle(titleRes) }

    fun negativeButton(@StringRes textRes: Int) = apply { setNegativeButton(textRes, null) }

    fun positiveButton(@StringRes textRes: Int, onClick: () -> Unit) = apply { setPositiveButton(textRes) { _, _ -> onClick() } }
}
