/*
 * Binds one Remuneration into a pay and overtime rule row: the title is the effective date
 * formatted in timeZone, the subtitle the pay rate as currency, and the value the overtime rule's
 * name. A row click hands the remuneration to onClicked.
 */
package app.forms

import app.model.Remuneration
import app.common.clicks
import app.common.formatDateTime
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.OrgItemPayOtRuleBinding
import java.util.TimeZone

class PayOtRuleItemModel :
    ListItemModel<OrgItemPayOtRuleBinding>(OrgItemPayOtRuleBinding::bind, R.layout.org_item_pay_ot_rule) {

    lateinit var remuneration: Remuneration

    /**
     * Zone used to format effective dates; like the other lateinit fields it must be set before
     * bind.
     */
    lateinit var timeZone: TimeZone

    lateinit var onClicked: (Remuneration) -> Unit

    override fun bind(holder: BindingHolder) {

        holder.dispose()

        with(holder.binding as OrgItemPayOtRuleBinding) {

            titleText.text =
                remuneration.effectiveDate.formatDateTime(timeZone)

            // A null payRate is shown as "0" in the currency format rather than leaving the text
            // empty.
            subtitleText.text =
                holder.context.getString(R.string.format_currency, remuneration.payRate?.toString() ?: "0")

            // When no overtime rule is attached, the row shows the no_overtime string instead.
            valueText.text =
                remuneration.overtimeRule?.name ?: holder.context.getString(R.string.no_overtime)

            holder.subscriptions += root.clicks().subscribe {
                onClicked(remuneration)
            }
        }
    }
}
