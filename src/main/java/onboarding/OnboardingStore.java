/*
 * Declares read and write access to a stored label and a selected OnboardingFeature.
 */
package onboarding;

public interface OnboardingStore {
   String getLabel();

   OnboardingFeature getFeature();

   void setFeature(OnboardingFeature feature);

   void setLabel(String label);
}
