/*
 * Epoxy model that holds one BulkActionStatus.Success in the inherited status field, adding a
 * chaining setter, id overrides and Epoxy's debug checks. setSuccessStatus writes the field, and
 * equals, hashCode and toString combine it with the base state, each treating a null status as a
 * valid value. addTo records the model state, and handlePreBind and handlePostBind later compare
 * against that record to catch changes made after adding or during binding.
 */
package app.bulkstatus2;

import app.bulkaction.BulkActionResult.BulkActionStatus;
import viewbinding.BindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class BulkStatusSuccessItemModel extends BulkStatusSuccessModel implements GeneratedModel, BulkStatusSuccessModelBuilder {

    @Override
    public BulkStatusSuccessItemModel setSuccessStatus(BulkActionStatus.Success actionSuccess) {
        // onMutation runs before the write so that Epoxy can reject a change to a model that was
        // already added.
        onMutation();
        this.status = actionSuccess;
        return this;
    }

    @Override
    public BulkStatusSuccessItemModel id(long j) 
    {
        super.id(j);
        return this;
    }

    @Override
    public BulkStatusSuccessItemModel ids(Number... numArr) 
    {
        // Forwards every number to the base id(Number...) overload, which combines them into one
        // id.
        super.id(numArr);
        return this;
    }

    public void checkModelUnchangedDuringBind(BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int i) {
        // Runs before binding. The cast throws ClassCastException if the object is not a
        // BindingHolder.
        checkModelUnchangedSinceAdded(viewHolder, (BindingHolder) object, i);
    }

    public void checkModelUnchangedSinceAdded(EpoxyViewHolder viewHolder, BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public BulkStatusSuccessItemModel() {
    }

    public void bindLayoutSize(float width, float height, int oldWidth, int oldHeight, BindingHolder object) {
        super.onVisibilityChanged(width, height, oldWidth, oldHeight, object);
    }

    @Override
    public void addTo( EpoxyController controller) {
        super.addTo(controller);
        // Placed after super.addTo so the recorded state is the one the model had when it was
        // registered.
        addWithDebugValidation(controller);
    }

    public void bindAtPosition(int i, BindingHolder object) {
        super.onVisibilityStateChanged(i, object);
    }

    @Override
    public void handlePostBind( Object object, int i) {
        // Runs after binding, using the same check with a message that points at the bind call.
        checkModelUnchangedDuringBind((BindingHolder) object, i);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof BulkStatusSuccessItemModel)) {
            if (!super.equals(obj)) {
                return false;
            }
            BulkStatusSuccessModel bulkStatusSuccessModel = (BulkStatusSuccessItemModel) obj;
            bulkStatusSuccessModel.getClass();
            // Null-safe comparison: both statuses null are equal, exactly one null is unequal, and
            // otherwise Success.equals decides.
            BulkActionStatus.Success actionSuccess = this.status;
            if (actionSuccess != null) {
                if (!actionSuccess.equals(bulkStatusSuccessModel.status)) {
                    return false;
                }
            } else if (bulkStatusSuccessModel.status != null) {
                return false;
            }
            return true;
        }
        return false;
    }


    @Override
    public int hashCode() {
        // Base hash times 28629151 plus the status hash, where a null status adds 0. A base of 2
        // and a status hash of 5 give 57258307, and larger values wrap on int overflow.
        int hashCode = super.hashCode() * 28629151;
        BulkActionStatus.Success actionSuccess = this.status;
        int i = 0;
        if (actionSuccess != null) {
            i = actionSuccess.hashCode();
        }
        return hashCode + i;
    }



    @Override
    public String toString() {
        return "BulkStatusSuccessItemModel_{status=" + this.status + "}" + super.toString();
    }

    @Override

    public void unbind(BindingHolder bindingHolder) {
        super.unbind(bindingHolder);
    }
}
