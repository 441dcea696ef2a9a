package app.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ListPopupWindow
import android.widget.Toast
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.cache2.Duration2 as Duration
import timber.log.Timber
import app.ui.binding.InflatedTextBinding
import com.google.android.material.snackbar.Snackbar
import com.elvotec.core.presentation.component.DateTimePickerDialog
import com.elvotec.core.presentation.component.DateTimePickerViewHolder
import com.elvotec.core.presentation.component.TimePickerDialog
import com.elvotec.core.presentation.component.TimePickerPresenter
import java.util.Date
import java.util.TimeZone
import kotlin.math.ceil
import kotlin.math.min

/**
 * Dismisses the dialog shown under the given name (if supported by the activity).
 *
 * @param[name] The name
 */
public fun Activity.showDialogByName(name: String) {
    // Activities that are not a DialogHost ignore the request silently.
    if (this is DialogHost) {
        this.dismissByName(name)
    }
}

/**
 * Reports an [IllegalStateException] with the given message under the "CommonDialogs" tag.
 */
public fun logDialogError(message: String) {
    // The exception is only logged, never thrown.
    Timber.tag("CommonDialogs").e(IllegalStateException(message))
}

public fun Activity.showDialog(
    lifecycleOwner: LifecycleOwner?,
    dialog: Dialog,
    tag: String?,
) {
    // Activities that are not a DialogHost ignore the request silently.
    if (this is DialogHost) {
        this.onDialogShown(lifecycleOwner, dialog, tag)
    }
}

/**
 * Starts activity for the given intent and shows a toast if an error occurs.
 *
 * @param intent The intent
 */
private fun Context.startActivityOrToast(
    intent: Intent,
    @StringRes
    errorMessageRes: Int,
) {
    // Any failure of startActivity, such as no app handling the intent, turns into a long toast
    // instead of a crash.
    runCatching {
        startActivity(intent)
    }.onFailure {
        Toast.makeText(this, errorMessageRes, Toast.LENGTH_LONG).show()
    }
}

public fun Fragment.dialPhone(mobile: String) {
    // When the fragment has no context, nothing happens and no toast is shown.
    context?.let {
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.fromParts("tel", mobile, null),
        )
        it.startActivityOrToast(intent, R.string.app_delegate_failed_to_find_dialer)
    }
}

/**
 * Shows a date time picker dialog.
 *
 * @param minDate        The minimum selectable date
 * @param maxDate        The maximum selectable date
 * @param selectedDate   The currently selected date
 * @param onDateSelected The callback that receives the selected date
 * @see [DateTimePickerDialog]
 */
public fun Fragment.showDateTimePicker(
    minDate: Date,
    maxDate: Date,
    selectedDate: Date,
    timeZone: TimeZone,
    minutesStep: Duration = Duration.minutes(1L),
    onCancel: (() -> Unit)? = null,
    onDateSelected: (Date) -> Unit,
) {
    val config = DateTimePickerViewHolder.DateTimePickerConfig(
        minDateTime = minDate,
        maxDateTime = maxDate,
        selectedDateTime = selectedDate,
        timeZone = timeZone,
        minutesStep = minutesStep,
    )
    val args = DateTimePickerDialog.Args(
        pickerConfig = config,
        onSelection = onDateSelected,
        onClear = onCancel,
    )
    val picker = DateTimePickerDialog(args)
    picker.show(childFragmentManager, "DateTimePickerDialog")
}

/**
 * Shows a popup menu with content provided via [items].
 *
 * @param items The items that should be shown in the list
 * @param selectedItem The currently selected item
 * @param displayMapper A lambda to provide a display value for an item.
 * @param onDismissHandler The callback invoked when the popup is dismissed
 * @param onSelection The callback that provides the selected value.
 */
public fun <T : Any> View.showPopupList(
    items: List<T>,
    selectedItem: T? = null,
    displayMapper: (value: T, position: Int, context: Context) -> String,
    onDismissHandler: (() -> Unit)? = null,
    onSelection: (value: T) -> Unit,
) {
    // An empty list shows no popup and returns at once, so neither onSelection nor
    // onDismissHandler is ever called.
    if (items.isEmpty()) {
        return
    }

    val activityContext = findAppCompatActivity() ?: context
    // displayMapper gets the view's own context, not activityContext.
    val strings = items.mapIndexed { index, value ->
        displayMapper(value, index, context)
    }

    // indexOf uses equals and takes the first match. The index is -1 when selectedItem is null or
    // not in items.
    val selectedIndex = selectedItem?.let(items::indexOf) ?: -1
    val adapter = HighlightArrayAdapter(
        context = activityContext,
        items = strings,
        selectedIndex = selectedIndex,
    )
    val popup = createPopup(this, adapter)
    // position indexes items directly, because strings was mapped from items one-to-one in the
    // same order.
    popup.setOnItemClickListener { _, _, position, _ ->
        onSelection(items[position])
        // Dismissing also fires the dismiss listener, so onDismissHandler runs after onSelection
        // as well.
        popup.dismiss()
    }
    onDismissHandler?.let {
        popup.setOnDismissListener { it() }
    }
    popup.show()
}

public fun Fragment.sendEmail(email: String) {
    context?.let {
        val intent = Intent(Intent.ACTION_SEND).apply {
            // EXTRA_EMAIL takes an array of recipient addresses.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            type = "plain/text"
        }
        it.startActivityOrToast(intent, R.string.app_delegate_failed_to_find_email_client)
    }
}

public fun Fragment.sendSms(mobile: String) {
    context?.let {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.fromParts("sms", mobile, null)
        )
        it.startActivityOrToast(intent, R.string.app_delegate_failed_to_find_sms_client)
    }
}

public fun View.showOverflowMenu(
    @MenuRes
    menuRes: Int,
    unsupportedActionIds: List<Int>,
    listener: PopupMenu.OnMenuItemClickListener,
) {
    val activityContext = findAppCompatActivity() ?: context
    PopupMenu(activityContext, this, Gravity.END).apply {
        menuInflater.inflate(menuRes, menu)
        unsupportedActionIds.forEach {
            menu.removeItem(it)
        }
        // When every item was removed, no menu is shown.
        if (menu.size() != 0) {
            show()
            setOnMenuItemClickListener(listener)
        }
    }
}

/**
 * A duration of 0 is Snackbar.LENGTH_LONG.
 */
public fun Fragment.showSnackBar(
    duration: Int = 0,
    setupBlock: (Snackbar) -> Unit,
) {
    val rootView = view
    // A missing view is logged untagged through Logger2, not through logDialogError.
    if (rootView == null) {
        val exception = IllegalStateException("Calling showSnackBar on fragment without a view")
        Timber.e(exception)
    }
    rootView ?: return

    val activityContext = activity
    if (activityContext == null) {
        logDialogError("Calling showSnackBar on fragment not attached to activity")
        return
    } else if (activityContext.isFinishing) {
        logDialogError("Calling showSnackBar when activity is finishing")
        return
    }

    // The text starts empty; setupBlock is expected to set text and actions before show.
    val snackbar = Snackbar.make(activityContext, rootView, "", duration)
    setupBlock(snackbar)
    snackbar.show()
}

/**
 * Shows a time picker dialog.
 *
 * @param timeFrom       The minimum selectable time
 * @param timeBy         The maximum selectable time
 * @param selectedTime   The currently selected time
 * @param onDateSelected The callback that receives the selected time
 * @see [TimePickerDialog]
 */
public fun Fragment.showTimePicker(
    timeFrom: Duration,
    timeBy: Duration,
    selectedTime: Duration,
    minutesStep: Duration = Duration.minutes(1L),
    title: String? = null,
    onDateSelected: (Duration) -> Unit,
    use24Hour: Boolean = false,
) {
    val config = TimePickerPresenter.TimePickerConfig(
        minStartTime = timeFrom,
        maxEndTime = timeBy,
        selectedTime = selectedTime,
        minutesStep = minutesStep,
        use24Hour = use24Hour,
        title = title
    )
    val args = TimePickerDialog.TimePickerConfig(
        pickerConfig = config,
        onSelection = onDateSelected,
    )
    val picker = TimePickerDialog(args)
    picker.show(childFragmentManager, "DateTimePickerDialog")
}

/**
 * The time picker under the names the rule group form gives it: [isDuration] asks for an amount of
 * time (hours and minutes in 24-hour form) rather than a time of day.
 */
public fun Fragment.showTimePicker(
    timeFrom: Duration,
    timeBy: Duration,
    selectedTime: Duration,
    onTimeSelectedListener: (Duration) -> Unit,
    isDuration: Boolean = false,
) = showTimePicker(timeFrom, timeBy, selectedTime, onDateSelected = onTimeSelectedListener, use24Hour = isDuration)

/**
 * These sizes are measured once, from the first popup's context, and never refreshed.
 * maxWidthPixels keeps the screen width from that first use.
 */
private var charWidthPixels: Int = 0

private var minWidthPixels: Int = 0
private var maxWidthPixels: Int = 0
private var maxHeightPixels: Int = 0

@Suppress("KotlinConstantConditions")
private fun createPopup(anchor: View, adapter: HighlightArrayAdapter<String>): ListPopupWindow {
    var longestText = ""
    for (i in 0 until adapter.count) {
        // Null items count as empty text when finding the longest one.
        val item = adapter.getItem(i) as String? ?: ""
        if (longestText.length < item.length) {
            longestText = item
        }
    }

    val context = adapter.context
    if (charWidthPixels == 0) {
        val textBinding = InflatedTextBinding.inflate(LayoutInflater.from(context))
        // The average width of two characters, rounded up. If "IO" measures 15px, each character
        // counts as ceil(7.5) = 8px.
        charWidthPixels = ceil(textBinding.title.paint.measureText("IO") / 2f).toInt()

        minWidthPixels = context.dpToPxInt(96)
        val screenWidth = context.resources.displayMetrics.widthPixels
        maxWidthPixels = screenWidth - context.dpToPxInt(8)
        maxHeightPixels = context.dpToPxInt(300)
    }

    // Width is estimated from character count. Twenty characters at 8px give 160px, plus the 96dp
    // minimum, capped at the screen width minus 8dp.
    val textWidth = charWidthPixels * longestText.length
    val popupWidth = minWidthPixels + textWidth
    val width = min(maxWidthPixels, popupWidth)

    return ListPopupWindow(
        context,
        null,
        R.attr.listPopupWindowStyle,
    ).apply {
        setModal(true)
        setAnchorView(anchor)
        // The popup takes no keyboard input and does not interact with the input method.
        setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED)

        // With five items or fewer the list wraps its content. Only longer lists are capped at
        // 300dp.
        if (adapter.count > 5) {
            // Limit the height if there are too many items to display
            height = maxHeightPixels
        }

        // The popup is only made wider than its anchor, never narrower. Otherwise it keeps the
        // anchor's width.
        if (anchor.width < width) {
            setWidth(width)
        }

        setAdapter(adapter)
    }
}
