package models

import app.forms.CostCodeSearchModel
import app.model.CostCode

/**
 * The cost-code search row's model with chainable setters, as the search screen builds it.
 */
class GeofenceStatusModel_ : CostCodeSearchModel() {
    override fun id(vararg ids: Number?): GeofenceStatusModel_ = apply { super.id(*ids) }

    fun costCode(costCode: CostCode): GeofenceStatusModel_ = apply { onMutation(); this.costCode = costCode }

    fun onClick(listener: (CostCode) -> Unit): GeofenceStatusModel_ = apply { onMutation(); onClicked = listener }
}
