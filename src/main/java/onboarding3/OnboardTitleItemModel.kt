/*
 * Declares a list row that shows only the title of the assigned onboarding feature; intentItem
 * must be set before bind.
 */
package onboarding3

import app.ui.binding.OnboardGetStartedTitleItemBinding
import onboard.getIntentTitleRes
import onboarding.OnboardingFeature
import viewbinding.BindingHolder
import viewbinding.ListItemModel

abstract class OnboardTitleItemModel : ListItemModel<OnboardGetStartedTitleItemBinding>(
  viewBinder = OnboardGetStartedTitleItemBinding::bind,
  layoutRes = R.layout.onboard_get_started_title_item
) {
  lateinit var intentItem: OnboardingFeature

  override fun bind(holder: BindingHolder) {
    // Clears subscriptions from any earlier bind, although this row adds none of its own.
    holder.dispose()

    (holder.binding as OnboardGetStartedTitleItemBinding).apply {
      titleText.setText(intentItem.getIntentTitleRes())
    }
  }
}
