/*
 * Epoxy model for a field listing additional time approvers, on top of ApproversItem. It stores
 * the approver set and a change callback, and turns the hint text into the model id. Equality and
 * hashing cover the approver set, whether a callback is set, and the base's hasInvalidValue. A
 * change in validity alone therefore makes two models differ and leads to a rebind.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Set;

import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class JobInfoAdditionalTimeApproversFieldModel extends ApproversItem implements GeneratedModel<BindingHolder>, JobInfoAdditionalTimeApproversFieldModelBuilder {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public JobInfoAdditionalTimeApproversFieldModel approvers(Set approvers) {
        onMutation();
        // The set is kept as passed. Comparison later goes through Set.equals, which compares
        // elements, not their order.
        this.approvers = approvers;
        return this;
    }

    // The given text becomes the model id.
    @Override
    public JobInfoAdditionalTimeApproversFieldModel hint(CharSequence hint) {
        // Two fields given the same hint text end up with the same id.
        super.id(hint);
        return this;
    }

    @Override
    public JobInfoAdditionalTimeApproversFieldModel onApprovalsChanged(Function2 onApprovalsChanged) {
        onMutation();
        // The approvals callback is stored in the base onClicked field, so equals and hashCode see
        // it under that name.
        this.onClicked = onApprovalsChanged;
        return this;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder epoxyHolder, final BindingHolder dataBinding,
            final int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public JobInfoAdditionalTimeApproversFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, final BindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, final BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof JobInfoAdditionalTimeApproversFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        JobInfoAdditionalTimeApproversFieldModel that = (JobInfoAdditionalTimeApproversFieldModel) o;
        if (approvers != null ? !approvers.equals(that.approvers) : that.approvers != null) {
            return false;
        }
        if ((onClicked == null) != (that.onClicked == null)) {
            return false;
        }
        // hasInvalidValue is read from the base, so a field that turns invalid no longer equals
        // its earlier copy.
        return hasInvalidValue() == that.hasInvalidValue();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        // Example: a base hash of 0, an empty approver set (hash 0), a callback set and a valid
        // value give ((0 + 0) * 31 + 1) * 31 + 0 = 31.
        return ((result + (approvers != null ? approvers.hashCode() : 0)) * 31 + (onClicked != null ? 1 : 0))
                * 31 + (hasInvalidValue() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "JobInfoAdditionalTimeApproversFieldModel_{approvers=" + approvers + ", hasInvalidValue="
                + hasInvalidValue() + "}" + super.toString();
    }
}
