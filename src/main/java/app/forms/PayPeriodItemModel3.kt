/*
 * Binds one PayPeriod into a list row: the value shows the period type's name resource, the label
 * is fixed to the pay period string, and a click passes the pay period to onClicked.
 */
package app.forms

import app.common.clicks
import app.model.PayPeriod
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.OrgItemPayPeriodBinding

abstract class PayPeriodItemModel3 :
    ListItemModel<OrgItemPayPeriodBinding>(OrgItemPayPeriodBinding::bind, R.layout.org_item_pay_period) {

    lateinit var payPeriod: PayPeriod

    lateinit var onClicked: (PayPeriod) -> Unit

    override fun bind(holder: BindingHolder) {

        holder.dispose()

        with(holder.binding as OrgItemPayPeriodBinding) {

            // setText with an Int treats it as a string resource id, so periodType must supply a
            // valid nameResId.
            valueTwo.setText(payPeriod.periodType.nameResId)

            labelTwo.setText(R.string.pay_period)

            holder.subscriptions += root.clicks().subscribe {
                onClicked(payPeriod)
            }
        }
    }
}
