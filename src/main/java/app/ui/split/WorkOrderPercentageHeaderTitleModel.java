/*
 * Epoxy model for a work order percentage header title, extending WorkOrderPercentageItemModel
 * with no settable fields of its own. It adds only the chainable id overloads, registration with
 * the debug check, and the pre- and post-bind checks that the model's state is unchanged since it
 * was added. Equality defers entirely to the parent, and the hash is the parent's hash scaled by a
 * constant.
 */
package app.ui.split;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

public class WorkOrderPercentageHeaderTitleModel extends WorkOrderPercentageItemModel implements GeneratedModel, WorkOrderPercentageHeaderTitleModelBuilder {


    @Override
    public WorkOrderPercentageHeaderTitleModel id(long id) {
        // Returns this typed as the subclass, so chains stay on this model.
        super.id(id);
        return this;
    }

    @Override
    public WorkOrderPercentageHeaderTitleModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public void handleVisibilityStateChanged(int position, BindingHolder holder) {
        super.onVisibilityStateChanged(position, holder);
    }

    public void handleVisibilityChanged(float f, float f2, int i, int i2, BindingHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the parent has added the model, so the bind checks have a state to compare
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        validateAfterBind((BindingHolder) obj, i);
    }


    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        validateBeforeBind(viewHolder, (BindingHolder) obj, i);
    }

    public void validateBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public void validateAfterBind(BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public String toString() {
        return "WorkOrderPercentageHeaderTitle_{}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WorkOrderPercentageHeaderTitleModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        WorkOrderPercentageItemModel other = (WorkOrderPercentageHeaderTitleModel) o;
        other.getClass();
        // With no own fields, a passing parent check means the models are equal.
        return true;
    }

    @Override
    public int hashCode() {
        // Scaling keeps equal parents equal: a parent hash of 2 gives 1847042.
        return super.hashCode() * 923521;
    }
}
