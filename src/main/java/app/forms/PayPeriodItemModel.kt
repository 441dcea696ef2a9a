package app.forms

import app.common.clicks
import app.common.formatDateTime
import app.model.PayPeriod
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.databinding.OrgItemPayPeriodBinding

abstract class PayPeriodItemModel: ListItemModel<OrgItemPayPeriodBinding>(OrgItemPayPeriodBinding::bind, 2131558765) {

    @set:JvmName("updatePayPeriod")
    lateinit var payPeriod: PayPeriod
    lateinit var onClicked: (PayPeriod) -> Unit

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val view = holder.binding as OrgItemPayPeriodBinding
        val startDate = payPeriod.startDate
        view.valueTwo.setText(payPeriod.periodType.nameResId)
        // A known start date is shown formatted in the period's time zone. Otherwise
        // startDateReference, or an empty string when it is null, is formatted into a string resource.
        view.labelTwo.text = startDate?.let { it.formatDateTime(payPeriod.timeZone).toString() }
            ?: holder.context.getString(2131953069, payPeriod.startDateReference
                ?.let { it.formatDateTime(payPeriod.timeZone).toString() }.orEmpty())
        holder.subscriptions.add(view.root.clicks().subscribe {
            onClicked(payPeriod)
        })
    }
}
