/*
 * Shows a list of items as single-choice rows inside a ConfirmDialogBuilder dialog; subclasses
 * only supply each item's label. The chosen row lives in selectedIndex. show() seeds it from the
 * current value, row taps update it and rebuild the Epoxy list, and the positive handler reads it.
 * Pressing the positive button with a row chosen dismisses the dialog and passes that item to
 * onSelection. With nothing chosen, the dialog stays open and its title is redrawn in a theme
 * colour, which the first row tap resets.
 */
package app.dialog2

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.AdapterView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.common.clicks
import app.common.getThemeColor
import app.common.logDialogError
import app.common.showDialog
import app.ui.binding.CoreItemSingleChoiceBinding
import app.ui.binding.RecyclerFrameBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyRecyclerView
import viewbinding.BindingHolder
import viewbinding.BindingModel

public abstract class SingleChoiceDialog(
    private val fragment: Fragment,
    @StringRes private val titleRes: Int,
    @StringRes private val positiveButtonRes: Int = 2131953511,
    private val cancelable: Boolean = true,
    private val onSelection: (Any?) -> Unit
) : ChoiceMarker {

    /**
     * INVALID_POSITION means no row is chosen; any other value indexes into the items passed to
     * show().
     */
    private var selectedIndex = AdapterView.INVALID_POSITION

    private fun handleSelection(dialog: AlertDialog, items: List<Any?>) {
        // Because the positive button's default dismiss is replaced, returning without dismiss
        // keeps the dialog open.
        if (selectedIndex == AdapterView.INVALID_POSITION) {
            // Nothing is selected
            var message = SpannableStringBuilder()
            // The builder is still empty, so start is 0 and the span covers the whole title.
            val start: Int = message.length
            val color = dialog.context.getThemeColor(2130968857)
            val span = ForegroundColorSpan(color)
            message.append(dialog.context.getString(titleRes))
            message.setSpan(span, start, message.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            dialog.setTitle(SpannedString(message))
        } else {
            dialog.dismiss()
            // Dismiss comes first, so onSelection runs while the dialog is already closing.
            onSelection(items[selectedIndex])
        }
    }

    /**
     * Called for every row each time the list is rebuilt, including after each new selection.
     */
    protected abstract fun getItemLabel(item: Any?, index: Int, context: Context): String

    private fun bindList(view: EpoxyRecyclerView, items: List<Any?>,
            onNoSelection: () -> Unit) {
        // Taps on the already chosen row do nothing. Example: with nothing chosen, tapping row 2
        // first calls onNoSelection, then sets selectedIndex to 2 and rebuilds so row 2 shows as
        // selected; tapping row 2 again changes nothing.
        val onIndexSelected: (Int) -> Unit = { index ->
            if (index != selectedIndex) {
                if (selectedIndex == AdapterView.INVALID_POSITION) {
                    onNoSelection()
                }
                selectedIndex = index
                // Rebinding replaces the models with fresh ones whose selected flag matches the
                // new index.
                this.bindList(view, items, onNoSelection)
            }
        }
        view.withModels {
            // Each row's Epoxy id is its index, so ids stay stable between rebuilds of the same
            // list.
            items.forEachIndexed { index, item ->
                SingleChoiceItemModel().ids(index)
                    .setIndex(index)
                    .setLabel(getItemLabel(item, index, view.context))
                    .setSelected(index == selectedIndex)
                    .setOnClick(onIndexSelected).addTo(this)
            }
        }
    }

    public fun show(items: List<Any?>, selectedValue: Any?) {
        if (items.isEmpty()) {
            // No point in showing dialog, there are no items
            return
        }
        // indexOf gives -1 when the value is absent, the same as INVALID_POSITION, so an unknown
        // value leaves no row chosen. For example, items [a, b, c] with value d leave
        // selectedIndex at -1. Matching uses equals().
        selectedIndex = if (selectedValue == null) AdapterView.INVALID_POSITION else items.indexOf(selectedValue)

        val activity = fragment.activity
        if (activity == null) {
            logDialogError("Calling showAlert on fragment not attached to activity")
            return
        }
        // viewLifecycleOwner throws when the fragment has no view; runCatching turns that into
        // null.
        val lifecycleOwner = runCatching { fragment.viewLifecycleOwner }.getOrNull()
        if (lifecycleOwner == null) {
            logDialogError("Calling showAlert when fragment has no view")
            return
        }
        if (activity.isFinishing) {
            // The activity is finishing, we can't show the dialog
            logDialogError("Calling showAlert when activity is finishing")
            return
        }

        // Declared before the builder so the list's callback can reach the dialog once create()
        // assigns it below; taps can only happen after that.
        var dialog: AlertDialog? = null
        val builder = ConfirmDialogBuilder(activity).apply {
            setTitle(titleRes)
            // The handler's own dialog parameter is the shown AlertDialog, passed in by
            // ConfirmDialogBuilder.
            setPositiveHandler(positiveButtonRes) { dialog -> handleSelection(dialog, items) }
            setCancelable(cancelable)
            // A non-cancelable dialog gets no negative button, so choosing a row and confirming is
            // the only way to close it.
            if (cancelable) {
                setNegativeAction(2131951796)
            }
        }

        fun setupRecyclerView(recyclerBinding: RecyclerFrameBinding) {
            val recyclerView = recyclerBinding.recyclerView
                .apply {
                    // Reads the builder's title state, which the apply block above has already
                    // set.
                    if (!builder.hasTitle()) {
                        // Remove top padding when the dialog has no title
                        setPaddingRelative(
                            paddingStart, 0, paddingEnd, paddingBottom
                        )
                    }
                }
            // Resets the title to plain text, undoing the coloured title that handleSelection may
            // have set.
            bindList(recyclerView, items) { dialog?.setTitle(titleRes) }
        }

        builder.setView(
            RecyclerFrameBinding.inflate(LayoutInflater.from(builder.context)).apply {
                setupRecyclerView(this)
            }.root
        )
        // create() installs the show listener, and show() then attaches the positive handler to
        // the real button.
        dialog = builder.create()
        dialog.show()
        activity.showDialog(lifecycleOwner, dialog, null)
    }

    /**
     * One row of the list: the label text, its selected state and a click that reports the row's
     * position.
     */
    @EpoxyModelClass
    abstract class SingleChoiceItem : BindingModel<CoreItemSingleChoiceBinding>(
        CoreItemSingleChoiceBinding::bind,
        2131558563
    ) {
        @EpoxyAttribute @set:JvmName("setLabel2") lateinit var label: String
        @EpoxyAttribute @set:JvmName("setSelected2") var isSelected: Boolean = false
        @EpoxyAttribute lateinit var onClicked: (index: Int) -> Unit
        /**
         * Stays -1 unless set, and is what the click callback reports.
         */
        @EpoxyAttribute var position: Int = -1

        override fun bind(holder: BindingHolder) {
            // The holder is disposed before the new click subscription is added, since a recycled
            // holder may come from a previous row.
            holder.dispose()
            with (holder.binding as CoreItemSingleChoiceBinding) {
                text.text = label
                text.isSelected = isSelected
                holder.subscriptions += root.clicks().subscribe {
                    onClicked(position)
                }
            }
        }
    }
}
