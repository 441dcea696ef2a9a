package onboarding

import com.airbnb.epoxy.EpoxyController
import onboarding3.OnboardGetStartedExploreItemModel
import onboarding3.OnboardGetStartedItemModel
import onboarding3.OnboardGetStartedTitleItemModel
import onboarding3.OnboardIntentItemModel2

inline fun EpoxyController.onboardGetStartedTitle(init: OnboardGetStartedTitleItemModel.() -> Unit) {
    OnboardGetStartedTitleItemModel().apply(init).addTo(this)
}

inline fun EpoxyController.onboardGetStartedItem(init: OnboardGetStartedItemModel.() -> Unit) {
    OnboardGetStartedItemModel().apply(init).addTo(this)
}

inline fun EpoxyController.onboardGetStartedExplore(init: OnboardGetStartedExploreItemModel.() -> Unit) {
    OnboardGetStartedExploreItemModel().apply(init).addTo(this)
}

inline fun EpoxyController.onboardIntentItem(init: OnboardIntentItemModel2.() -> Unit) {
    OnboardIntentItemModel2().apply(init).addTo(this)
}
