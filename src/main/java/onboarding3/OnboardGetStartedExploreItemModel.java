/*
 * Epoxy model for an explore row that uses LayoutModel.ExploreHolder and adds no state of its own.
 * Each Epoxy lifecycle callback forwards to a public helper, and that helper calls the matching
 * superclass method. The pre-bind and post-bind hooks check that the model's state has not changed
 * since it was added to a controller. title(...) sets only the model id, so rows are told apart by
 * their text and nothing else.
 */
package onboarding3;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import viewbinding.LayoutModel;

public class OnboardGetStartedExploreItemModel extends OnboardExploreBaseModel implements GeneratedModel<LayoutModel.ExploreHolder>, OnboardExploreItemModelBuilder {
    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, LayoutModel.ExploreHolder exploreHolder, int i) {
        validateAfterAdd(epoxyViewHolder, exploreHolder, i);
    }

    @Override
    public void handlePostBind(LayoutModel.ExploreHolder exploreHolder, int i) {
        validateDuringBind(exploreHolder, i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // super.addTo registers the model first, and addWithDebugValidation then records the state
        // that the later validateStateHasNotChangedSinceAdded calls compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, LayoutModel.ExploreHolder exploreHolder) {
        visibilityChanged(f, f2, i, i2, exploreHolder);
    }

    @Override
    public void onVisibilityStateChanged(int i, LayoutModel.ExploreHolder exploreHolder) {
        visibilityStateChanged(i, exploreHolder);
    }

    @Override
    public void unbind(LayoutModel.ExploreHolder exploreHolder) {
        viewDetached(exploreHolder);
    }

    @Override // onboarding3.OnboardExploreItemModelBuilder
    public OnboardGetStartedExploreItemModel title(CharSequence charSequence) {
        // The text becomes the model id, not a stored title, so two rows with equal text get the
        // same id.
        super.id(charSequence);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OnboardGetStartedExploreItemModel)) {
            return false;
        }
        // This class has no fields of its own, so equality rests entirely on the superclass.
        if (super.equals(obj)) {
            return true;
        }
        return false;
    }

    /**
     * Only the superclass hash contributes, so models that are equal through super also hash
     * equally.
     */
    @Override
    public int hashCode() {
        // 923521 == 31 * 31 * 31 * 31
        return super.hashCode() * 923521;
    }

    @Override
    public String toString() {
        return "OnboardGetStartedExploreItemModel_{}" + super.toString();
    }

    @Override
    protected LayoutModel.ExploreHolder createNewHolder(ViewParent viewParent) {
        // A new holder is made for each view, and the ViewParent argument is not used.
        return new LayoutModel.ExploreHolder();
    }

    /**
     * Runs after binding and fails through the superclass check if the model was mutated during
     * the bind call.
     */
    public void validateDuringBind(LayoutModel.ExploreHolder exploreHolder, int i) {
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void validateAfterAdd(EpoxyViewHolder epoxyViewHolder, LayoutModel.ExploreHolder exploreHolder, int i) {
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public void visibilityChanged(float f, float f2, int i, int i2, LayoutModel.ExploreHolder exploreHolder) {
        super.onVisibilityChanged(f, f2, i, i2, exploreHolder);
    }

    public void visibilityStateChanged(int i, LayoutModel.ExploreHolder exploreHolder) {
        super.onVisibilityStateChanged(i, exploreHolder);
    }

    public void viewDetached(LayoutModel.ExploreHolder exploreHolder) {
        super.unbind(exploreHolder);
    }

    @Override
    public OnboardGetStartedExploreItemModel id(long j) {
        super.id(j);
        return this;
    }
}
