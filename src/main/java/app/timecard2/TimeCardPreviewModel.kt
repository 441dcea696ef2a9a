/*
 * Epoxy list item for the time card sign-off preview layout. Epoxy generates the
 * TimeCardPreviewModel_ subclass from these annotations, and bind turns taps on the preview button
 * into calls to onClicked.
 */
package app.timecard2

import app.common.clicks
import app.ui.binding.RulegroupsTimeCardSignoffPreviewBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel

@EpoxyModelClass
abstract class TimeCardPreviewModel : ListItemModel<RulegroupsTimeCardSignoffPreviewBinding>(
        RulegroupsTimeCardSignoffPreviewBinding::bind,
        R.layout.rulegroups_time_card_signoff_preview
) {
    /**
     * Read only when a click arrives, inside the subscription, so leaving it unset fails on the
     * first tap rather than during bind.
     */
    @EpoxyAttribute
    lateinit var onClicked: () -> Unit

    override fun bind(holder: BindingHolder) {
        with(holder) {
            reset()
            subscriptions.add(
                    (binding as RulegroupsTimeCardSignoffPreviewBinding).previewButton.clicks()
                            .subscribe {
                                onClicked()
                            }
            )
        }
    }
}
