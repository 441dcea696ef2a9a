/*
 * Binds one selectable onboarding feature row. Its title, icon and selection look come from the
 * assigned feature, and a tap on the row reports that feature through onSelected. Both lateinit
 * properties must be set before bind.
 */
package onboarding3

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import app.common.clicks
import app.ui.binding.OnboardIntentItemBinding
import onboard.getIntentIconRes
import onboard.getIntentTitleRes
import onboarding.OnboardingFeature
import viewbinding.BindingHolder
import viewbinding.ListItemModel

abstract class OnboardIntentItemModel : ListItemModel<OnboardIntentItemBinding>(
  viewBinder = OnboardIntentItemBinding::bind,
  layoutRes = R.layout.onboard_intent_item
) {
  lateinit var onSelected: (OnboardingFeature) -> Unit

  lateinit var intentItem: OnboardingFeature

  open var isSelected: Boolean = false

  override fun bind(holder: BindingHolder) {
    // Drops earlier click subscriptions, so a rebound, recycled row reports only its current
    // feature.
    holder.dispose()

    (holder.binding as OnboardIntentItemBinding).apply {
      titleText.setText(intentItem.getIntentTitleRes())

      with(holder.subscriptions) {
        this += itemContainer.clicks().subscribe {
          onSelected(intentItem)
        }
      }

      icon.setImageResource(intentItem.getIntentIconRes())
      // A selected row hides the icon but keeps its space and shows the tick; an unselected row
      // reverses both.
      icon.isInvisible = isSelected
      tickIcon.isGone = !isSelected
      itemContainer.isSelected = isSelected
    }
  }
}
