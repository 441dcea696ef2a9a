package ui

import android.view.View
import android.widget.Button
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyModel
import com.elvotec.crew.R

/** A form's "add" button row. */
class AddButtonModel : EpoxyModel<View>() {
    @StringRes
    private var textRes = 0
    private var onClick: () -> Unit = {}

    fun setText(@StringRes textRes: Int) = apply { this.textRes = textRes }
    fun onClick(onClick: () -> Unit) = apply { this.onClick = onClick }

    override fun getDefaultLayout() = R.layout.rulegroups_item_add_button

    override fun bind(view: View) {
        (view as Button).setText(textRes)
        view.setOnClickListener { onClick() }
    }

    override fun equals(other: Any?) = other is AddButtonModel && super.equals(other) && textRes == other.textRes

    override fun hashCode() = 31 * super.hashCode() + textRes
}
