/*
 * Chainable setters for a title row: its onboarding feature and an id taken from text.
 */
package onboarding3;

import onboarding.OnboardingFeature;

public interface OnboardGetStartedTitleItemModelBuilder {
    OnboardGetStartedTitleItemModelBuilder intentItem(OnboardingFeature onboardingFeature);

    OnboardGetStartedTitleItemModelBuilder title(CharSequence charSequence);
}
