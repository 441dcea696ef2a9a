/*
 * Epoxy model layered on BulkStatusDescriptionModel, adding a chaining setter, id overrides and
 * Epoxy's debug checks. The integer given to setDescriptionResId is stored through the superclass
 * setText and read back with getText by equals, hashCode and toString. addTo registers the model
 * and records its state. handlePreBind and handlePostBind then compare the current state with that
 * record, which catches changes made after adding or during binding.
 */
package app.bulkstatus2;

import viewbinding.BindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class BulkStatusDescriptionItemModel extends BulkStatusDescriptionModel implements GeneratedModel, BulkStatusDescriptionModelBuilder {

    @Override
    public BulkStatusDescriptionItemModel setDescriptionResId(int i) 
    {
        // onMutation runs before the change so Epoxy can flag a model that is altered after it was
        // added to a controller.
        onMutation();
        // The resource id is kept as the superclass text value, which getText later returns for
        // equality and hashing.
        super.setText(i);
        return this;
    }

    @Override
    public BulkStatusDescriptionItemModel id(long j) 
    {
        super.id(j);
        return this;
    }

    @Override
    public BulkStatusDescriptionItemModel id( CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public void checkModelUnchangedDuringBind(BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }



    public void checkModelUnchangedSinceAdded(EpoxyViewHolder viewHolder, BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Runs before binding. The cast throws ClassCastException if the object Epoxy passes is not a
     * BindingHolder.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int i) {
        checkModelUnchangedSinceAdded(viewHolder, (BindingHolder) object, i);
    }

    public BulkStatusDescriptionItemModel() {
    }

    public void bindLayoutSize(float width, float height, int oldWidth, int oldHeight, BindingHolder object) {
        super.onVisibilityChanged(width, height, oldWidth, oldHeight, object);
    }

    @Override
    public void addTo( EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo, so the debug record is taken once the model is registered. The
        // later validateStateHasNotChangedSinceAdded calls compare against that record.
        addWithDebugValidation(controller);
    }

    public void bindAtPosition(int i, BindingHolder object) {
        super.onVisibilityStateChanged(i, object);
    }

    /**
     * Runs after binding, using the same check with a message that points to the bind call itself.
     */
    @Override
    public void handlePostBind( Object object, int i) {
        checkModelUnchangedDuringBind((BindingHolder) object, i);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof BulkStatusDescriptionItemModel)) {
            if (!super.equals(obj)) {
                return false;
            }
            BulkStatusDescriptionModel bulkStatusDescriptionItemModel = (BulkStatusDescriptionItemModel) obj;
            bulkStatusDescriptionItemModel.getClass();
            // The resource ids are ints, so == compares their values. The superclass equals has
            // already compared the shared model state.
            return getText() == bulkStatusDescriptionItemModel.getText();
        }
        return false;
    }


    @Override
    public int hashCode() {
        // Combines the base hash with the resource id. A base hash of 2 and an id of 3 give 2 *
        // 28629151 + 3 = 57258305; larger values wrap on int overflow.
        return ((super.hashCode() * 28629151) + getText());
    }



    @Override
    public String toString() {
        return "BulkStatusDescriptionItemModel_{descriptionResId=" + getText() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder bindingHolder) {
        super.unbind(bindingHolder);
    }
}
