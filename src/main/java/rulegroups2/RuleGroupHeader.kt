package rulegroups2

import com.airbnb.epoxy.ModelCollector
import headers.SectionHeaderModel

/** A fixed header row: the rule group's title and a line under it. */
class RuleGroupHeaderBuilder {
    internal var key = ""
    internal var title = ""
    internal var subtitle = ""
    fun id(key: String) { this.key = key }
    fun title(title: String) { this.title = title }
    fun subtitle(subtitle: String) { this.subtitle = subtitle }
}

fun ModelCollector.ruleGroupHeader(build: RuleGroupHeaderBuilder.() -> Unit) {
    val header = RuleGroupHeaderBuilder().apply(build)
    add(SectionHeaderModel().setTitle(header.title).setDescription(header.subtitle).id(header.key))
}
