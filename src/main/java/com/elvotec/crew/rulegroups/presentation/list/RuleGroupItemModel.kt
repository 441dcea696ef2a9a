package com.elvotec.crew.rulegroups.presentation.list

import androidx.core.view.isVisible
import app.common.clicks
import com.elvotec.crew.R
import com.elvotec.crew.databinding.RulegroupsItemRuleGroupBinding
import viewbinding.BindingHolder
import viewbinding.ListItemModel

/** A rule group's row in the rule groups' lists: icon, name, subtitle, chevron; a tap calls [onClick]. */
class RuleGroupItemModel : ListItemModel<RulegroupsItemRuleGroupBinding>(RulegroupsItemRuleGroupBinding::bind, R.layout.rulegroups_item_rule_group) {
    private var title = ""
    private var subtitle = ""
    private var showChevron = false
    private var iconRes = 0
    private var onClick: (() -> Unit)? = null

    fun title(title: String) = apply { this.title = title }
    fun subtitle(subtitle: String) = apply { this.subtitle = subtitle }
    fun showChevron(show: Boolean) = apply { showChevron = show }
    fun iconRes(iconRes: Int) = apply { this.iconRes = iconRes }
    fun onClick(onClick: () -> Unit) = apply { this.onClick = onClick }

    /** A changed name or count rebinds the row; the click counts by presence only. */
    override fun equals(other: Any?) = other is RuleGroupItemModel && super.equals(other) &&
        listOf(title, subtitle, showChevron, iconRes, onClick != null) == listOf(other.title, other.subtitle, other.showChevron, other.iconRes, other.onClick != null)

    override fun hashCode() = 31 * super.hashCode() + listOf(title, subtitle, showChevron, iconRes).hashCode()

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        with(holder.binding as RulegroupsItemRuleGroupBinding) {
            titleView.text = title
            subtitleView.text = subtitle
            chevronView.isVisible = showChevron
            iconView.setImageResource(iconRes)
            onClick?.let { click -> holder.subscriptions.add(root.clicks().subscribe { click() }) }
        }
    }
}
