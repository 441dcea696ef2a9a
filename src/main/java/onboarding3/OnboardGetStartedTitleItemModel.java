/*
 * Epoxy model for a title row bound through BindingHolder, carrying an onboarding feature in the
 * intentItem field inherited from OnboardTitleItemModel. intentItem(...) calls onMutation before
 * it writes the field, while title(...) only sets the model id from text. Lifecycle callbacks
 * forward to helpers that call the superclass, and the pre-bind and post-bind hooks check that the
 * model was not mutated after being added.
 */
package onboarding3;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import onboarding.OnboardingFeature;
import viewbinding.BindingHolder;

public class OnboardGetStartedTitleItemModel extends OnboardTitleItemModel implements GeneratedModel<BindingHolder>, OnboardGetStartedTitleItemModelBuilder {
    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, BindingHolder bindingHolder, int i) {
        validateAfterAdd(epoxyViewHolder, bindingHolder, i);
    }

    @Override
    public void handlePostBind(BindingHolder bindingHolder, int i) {
        validateDuringBind(bindingHolder, i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The registration comes first so that the debug validation records the state as it was at
        // add time.
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
        visibilityChanged(f, f2, i, i2, bindingHolder);
    }

    @Override
    public void onVisibilityStateChanged(int i, BindingHolder bindingHolder) {
        visibilityStateChanged(i, bindingHolder);
    }


    @Override // onboarding3.OnboardGetStartedTitleItemModelBuilder
    public OnboardGetStartedTitleItemModel intentItem(OnboardingFeature onboardingFeature) {
        // onMutation comes before the write so that a change made after the model has been added
        // is caught.
        onMutation();
        this.intentItem = onboardingFeature;
        return this;
    }

    @Override // onboarding3.OnboardGetStartedTitleItemModelBuilder
    public OnboardGetStartedTitleItemModel title(CharSequence charSequence) {
        // No title text is stored; the text only becomes the id, so rows are told apart by it.
        super.id(charSequence);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OnboardGetStartedTitleItemModel)) {
            return false;
        }
        OnboardGetStartedTitleItemModel onboardGetStartedTitleItemModel = (OnboardGetStartedTitleItemModel) obj;
        // The models are equal only when the superclass agrees and both features are null or equal
        // to each other. A null on only one side gives false.
        if (super.equals(obj)) {
            OnboardingFeature onboardingFeature = this.intentItem;
            OnboardingFeature onboardingFeature2 = onboardGetStartedTitleItemModel.intentItem;
            if (onboardingFeature == null) {
                if (onboardingFeature2 == null) {
                    return true;
                }
                return false;
            } else if (onboardingFeature.equals(onboardingFeature2)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int hashCode = super.hashCode() * 28629151;
        OnboardingFeature onboardingFeature = this.intentItem;
        // Example: with super hash h and feature hash f, the result is h*28629151 + f. A null
        // feature adds 0, so it hashes the same as a feature whose hash is 0.
        return hashCode + (onboardingFeature != null ? onboardingFeature.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OnboardGetStartedTitleItemModel_{intentItem=" + this.intentItem + "}" + super.toString();
    }

    public void validateDuringBind(BindingHolder bindingHolder, int i) {
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void validateAfterAdd(EpoxyViewHolder epoxyViewHolder, BindingHolder bindingHolder, int i) {
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public void visibilityChanged(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
        super.onVisibilityChanged(f, f2, i, i2, bindingHolder);
    }

    public void visibilityStateChanged(int i, BindingHolder bindingHolder) {
        super.onVisibilityStateChanged(i, bindingHolder);
    }

    @Override // onboarding3.OnboardTitleItemModel
    public void unbind(BindingHolder bindingHolder) {
        // Delegates straight to OnboardTitleItemModel's unbind.
        super.unbind(bindingHolder);
    }

    @Override
    public OnboardGetStartedTitleItemModel id(long j) {
        super.id(j);
        return this;
    }
}
