package headers

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.elvotec.crew.R

/** A form section's header: title, description and a "learn more" link. */
class SectionHeaderModel : EpoxyModel<View>() {
    private var title = ""
    private var description = ""
    private var onViewAllClick: () -> Unit = {}

    fun setTitle(title: String) = apply { this.title = title }
    fun setDescription(description: String) = apply { this.description = description }
    fun onViewAllClick(onClick: () -> Unit) = apply { onViewAllClick = onClick }

    override fun getDefaultLayout() = R.layout.rulegroups_item_section_header

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.section_title).text = title
        view.findViewById<TextView>(R.id.section_description).text = description
        view.findViewById<TextView>(R.id.section_learn_more).setOnClickListener { onViewAllClick() }
    }

    override fun equals(other: Any?) = other is SectionHeaderModel && super.equals(other) && title == other.title && description == other.description

    override fun hashCode() = 31 * super.hashCode() + (title + description).hashCode()
}
