/*
 * Chainable setters for a selectable intent row: a feature, a selection flag, a one-argument click
 * callback and a multi-number id.
 */
package onboarding3;

import kotlin.jvm.functions.Function1;

import onboarding.OnboardingFeature;

public interface OnboardIntentItemModelBuilder {
    OnboardIntentItemModelBuilder clickListener(Function1 function1);

    OnboardIntentItemModelBuilder intentItem(OnboardingFeature onboardingFeature);

    OnboardIntentItemModelBuilder selected(boolean z);

    OnboardIntentItemModelBuilder setIds(Number... numberArr);
}
