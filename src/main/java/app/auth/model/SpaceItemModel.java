/*
 * Epoxy list model for a blank space row built on SpaceModelBase, whose holder is a
 * LayoutModel.ExploreHolder created in createNewHolder. Its padding setter feeds the values into
 * the model id, so padding and key both decide the id. Bind hooks check that the hash is unchanged
 * since addTo; equals and hashCode add nothing to the base class.
 */
package app.auth.model;

import android.view.ViewParent;
import viewbinding.LayoutModel;

public class SpaceItemModel extends SpaceModelBase implements com.airbnb.epoxy.GeneratedModel, SpaceItemModelBuilder {

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object,
                   int position) {
        // Casts to ExploreHolder, the type createNewHolder returns; any other holder throws
        // ClassCastException.
        onModelChangedBeforeBind(viewHolder, (LayoutModel.ExploreHolder) object, position);

    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    @SuppressWarnings("unused")
    public void onModelChangedDuringBind(LayoutModel.ExploreHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(
            Object object, int position) {
        onModelChangedDuringBind((LayoutModel.ExploreHolder) object, position);
    }

    @SuppressWarnings("unused")
    public void onModelChangedBeforeBind(
            com.airbnb.epoxy.EpoxyViewHolder viewHolder,
            LayoutModel.ExploreHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SpaceItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SpaceItemModel setKey(CharSequence key) {
        // Sets the id from the key text; a later setPadding call overwrites it, since both write
        // the id.
        super.id(key);
        return this;
    }

    /**
     * Padding values go through Epoxy's id(Number...) overload, which combines them into one long
     * id; whichever of setKey and setPadding runs last wins.
     */
    @Override
    public SpaceItemModel setPadding(Number... padding) {
        // The padding array goes straight to Z4. Unlike the property setters of the sibling
        // models, this one does not call onMutation() first.
        super.id(padding);
        return this;
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onBoundsChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth,    LayoutModel.ExploreHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onBindIndex(int position, LayoutModel.ExploreHolder object) {
        super.onVisibilityStateChanged(position, object);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onModelUpdated(LayoutModel.ExploreHolder object) {
        // Rebinds the holder by calling the base bind directly.
        super.bind(object);
    }

    @Override
    protected LayoutModel.ExploreHolder createNewHolder(ViewParent parent) {
        // Returns a new holder on each call; Epoxy later attaches it to the inflated view.
        return new LayoutModel.ExploreHolder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpaceItemModel)) return false;
        if (!super.equals(o)) return false;

        return true;
    }


    @Override
    public int hashCode() {
        // Only the base hash, scaled by 31^4 (923521).
        int result = super.hashCode() * 923521;
        return result;
    }



    @Override
    public String toString() {
        return "SpaceItemModel_{"
               + "}"
               + super.toString();
    }
}
