/*
 * Declares a list row bound to the work-order percentage layout, adding no attributes or bind
 * logic beyond its base model.
 */
package app.ui.split

import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.ListItemModel
import com.elvotec.crew.databinding.ClockCostAlocationSuggestionSplitProjectsWorkOrderPercentageItemBinding

@EpoxyModelClass
abstract class WorkOrderPercentageItemModel :
    ListItemModel<ClockCostAlocationSuggestionSplitProjectsWorkOrderPercentageItemBinding>(
        ClockCostAlocationSuggestionSplitProjectsWorkOrderPercentageItemBinding::bind,
        2131558491,
    )
