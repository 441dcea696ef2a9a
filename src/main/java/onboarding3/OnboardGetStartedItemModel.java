/*
 * Epoxy model for a get-started action row bound through BindingHolder. It holds an onboarding
 * action plus click and long-click callbacks in fields inherited from OnboardActionItemModel. The
 * bind hooks check that nothing changed between add and bind, or during bind. equals and hashCode
 * compare the action by value but compare the callbacks only by whether they are set. As a result,
 * the row counts as changed when its action changes but not when one lambda is swapped for
 * another.
 */
package onboarding3;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import onboarding.OnboardingAction;
import viewbinding.BindingHolder;

public class OnboardGetStartedItemModel extends OnboardActionItemModel implements GeneratedModel<BindingHolder>, OnboardGetStartedItemModelBuilder {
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
        // The registration must come first so that the debug validation records the state as it
        // was when the model was added.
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


    /**
     * Each setter calls onMutation before writing its field; new setters should follow the same order.
     */
    @Override // onboarding3.OnboardGetStartedItemModelBuilder
    public OnboardGetStartedItemModel clickListener(Function1 function1) {
        onMutation();
        // clickListener stores its one-argument callback in onActionPressed.
        this.onActionPressed = function1;
        return this;
    }

    @Override // onboarding3.OnboardGetStartedItemModelBuilder
    public OnboardGetStartedItemModel intentAction(OnboardingAction onboardingAction) {
        onMutation();
        this.intentAction = onboardingAction;
        return this;
    }

    @Override // onboarding3.OnboardGetStartedItemModelBuilder
    public OnboardGetStartedItemModel longClickListener(Function0 function0) {
        onMutation();
        // longClickListener stores a no-argument callback in onInfoPressed.
        this.onInfoPressed = function0;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OnboardGetStartedItemModel)) {
            return false;
        }
        OnboardGetStartedItemModel onboardGetStartedItemModel = (OnboardGetStartedItemModel) obj;
        OnboardingAction onboardingAction = this.intentAction;
        // Callbacks count only as null or non-null. Two models with different non-null listeners
        // are equal, so a new lambda on its own does not mark the row as changed.
        if ((super.equals(obj)) && (onboardingAction == null ? onboardGetStartedItemModel.intentAction == null : onboardingAction.equals(onboardGetStartedItemModel.intentAction)) && (((onboardGetStartedItemModel.onActionPressed == null) ? (byte) 1 : 0) == ((this.onActionPressed == null) ? (byte) 1 : 0)) && (((onboardGetStartedItemModel.onInfoPressed == null) ? (byte) 1 : 0) == ((this.onInfoPressed == null) ? (byte) 1 : 0))) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int hashCode = super.hashCode() * 28629151;
        OnboardingAction onboardingAction = this.intentAction;
        // Example: with super hash h, action hash a and both callbacks set, the result is ((h*31^5
        // + a)*31 + 1)*31 + 1, and int overflow wraps around. A null action adds 0.
        return (((hashCode + (onboardingAction != null ? onboardingAction.hashCode() : 0)) * 31) + (this.onActionPressed != null ? 1 : 0)) * 31 + (this.onInfoPressed != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // Only intentAction is printed; the callbacks are left out.
        return "OnboardGetStartedItemModel_{intentAction=" + this.intentAction + "}" + super.toString();
    }

    @Override // onboarding3.OnboardGetStartedItemModelBuilder
    public OnboardGetStartedItemModel setIds(Number... numberArr) {
        // The superclass combines several numbers into one id, as in setIds(1, 2).
        super.id(numberArr);
        return this;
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

    @Override // onboarding3.OnboardActionItemModel
    public void unbind(BindingHolder bindingHolder) {
        // Delegates straight to OnboardActionItemModel's unbind.
        super.unbind(bindingHolder);
    }

    @Override
    public OnboardGetStartedItemModel id(long j) {
        super.id(j);
        return this;
    }
}
