/*
 * Epoxy model that holds one BulkActionStatus.Fail in the inherited status field, adding a
 * chaining setter, id overrides and Epoxy's debug checks. setFailStatus writes that field, and
 * equals, hashCode and toString read it together with the base state. A null status is accepted,
 * and each of these methods handles it. addTo records the model state, and handlePreBind and
 * handlePostBind check that the state has not changed since adding or during binding.
 */
package app.bulkstatus2;

import app.bulkaction.BulkActionResult.BulkActionStatus;
import viewbinding.BindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class BulkStatusFailItemModel extends BulkStatusFailModel implements GeneratedModel, BulkStatusFailModelBuilder {

    @Override
    public BulkStatusFailItemModel setFailStatus(BulkActionStatus.Fail actionFailure) {
        // onMutation must come before the field write so Epoxy can detect a change made after the
        // model was added.
        onMutation();
        this.status = actionFailure;
        return this;
    }

    @Override
    public BulkStatusFailItemModel id(long j) 
    {
        super.id(j);
        return this;
    }

    @Override
    public BulkStatusFailItemModel ids(Number... numberArr) 
    {
        // Passes the whole varargs array to the base id(Number...) overload, which derives a
        // single id from all of the numbers.
        super.id(numberArr);
        return this;
    }

    public void checkModelUnchangedDuringBind(BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int i) {
        // Runs before binding. The cast fails with ClassCastException for anything other than a
        // BindingHolder.
        checkModelUnchangedSinceAdded(viewHolder, (BindingHolder) object, i);
    }

    public void checkModelUnchangedSinceAdded(EpoxyViewHolder viewHolder, BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public BulkStatusFailItemModel() {
    }

    public void bindLayoutSize(float width, float height, int oldWidth, int oldHeight, BindingHolder object) {
        super.onVisibilityChanged(width, height, oldWidth, oldHeight, object);
    }

    @Override
    public void addTo( EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so the state record is taken once the model is registered, for
        // the later validation calls.
        addWithDebugValidation(controller);
    }

    public void bindAtPosition(int i, BindingHolder object) {
        super.onVisibilityStateChanged(i, object);
    }

    @Override
    public void handlePostBind( Object object, int i) {
        // Runs after binding, using the same check with a message that names the bind call.
        checkModelUnchangedDuringBind((BindingHolder) object, i);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof BulkStatusFailItemModel)) {
            if (!super.equals(obj)) {
                return false;
            }
            BulkStatusFailModel bulkStatusFailItemModel = (BulkStatusFailItemModel) obj;
            bulkStatusFailItemModel.getClass();
            // Null-safe comparison of the statuses. Two nulls count as equal and a single null as
            // unequal; otherwise Fail.equals decides.
            BulkActionStatus.Fail actionFailure = this.status;
            if (actionFailure != null) {
                if (!actionFailure.equals(bulkStatusFailItemModel.status)) {
                    return false;
                }
            } else if (bulkStatusFailItemModel.status != null) {
                return false;
            }
            return true;
        }
        return false;
    }


    @Override
    public int hashCode() {
        // The base hash is multiplied by 28629151 and the status hash is added, with a null status
        // adding 0. For example, a base of 1 with a null status gives 28629151.
        int hashCode = super.hashCode() * 28629151;
        BulkActionStatus.Fail actionFailure = this.status;
        int i = 0;
        if (actionFailure != null) {
            i = actionFailure.hashCode();
        }
        return hashCode + i;
    }



    @Override
    public String toString() {
        return "BulkStatusFailItemModel_{status=" + this.status + "}" + super.toString();
    }

    @Override

    public void unbind(BindingHolder bindingHolder) {
        super.unbind(bindingHolder);
    }
}
