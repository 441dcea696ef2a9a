/*
 * Epoxy model for a loading row, built on LoaderItemBase, which already fixes the layout. It
 * carries no data fields of its own. Identity comes from id or key, and equality and hashing come
 * from the parent. createNewHolder gives each bound view a fresh ExploreHolder, and the bind hooks
 * run Epoxy's unchanged-since-added checks with that holder type.
 */
package app.auth.model;

import android.view.ViewParent;
import viewbinding.LayoutModel;

public class LoaderItemModel extends LoaderItemBase
        implements com.airbnb.epoxy.GeneratedModel, LoaderItemModelSetter {

    @Override
    public LoaderItemModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public LoaderItemModel setKey(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        // Unlike the other models here, this one casts the holder to LayoutModel.ExploreHolder,
        // the type that createNewHolder produces.
        bindUnbound(viewHolder, (LayoutModel.ExploreHolder) object, position);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        bindChanged((LayoutModel.ExploreHolder) object, position);
    }

    /**
     * Takes an ExploreHolder and passes it to the parent's unbind. It is a separate public method,
     * not an override.
     */
    public void unbindHolder(LayoutModel.ExploreHolder holder) {
        super.unbind(holder);
    }

    public void bindChanged(LayoutModel.ExploreHolder holder, int previouslyBoundPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", previouslyBoundPosition);
    }

    public void bindUnbound(com.airbnb.epoxy.EpoxyViewHolder modelsBefore, LayoutModel.ExploreHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void layoutChanged(float e, float e1, int i, int i1, LayoutModel.ExploreHolder holder) {
        super.onVisibilityChanged(e, e1, i, i1, holder);
    }

    public void sizeChanged(int previousWidth, LayoutModel.ExploreHolder holder) {
        super.onVisibilityStateChanged(previousWidth, holder);
    }

    @Override
    public String toString() {
        return "LoaderItemModel_{"
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoaderItemModel)) return false;
        if (!super.equals(o)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // No fields are mixed in, so the result is only the parent hash times a constant. Two
        // loaders that are equal under the parent's rules therefore hash alike.
        result = 923521 * result;
        return result;
    }

    @Override
    protected LayoutModel.ExploreHolder createNewHolder(ViewParent view) {
        return new LayoutModel.ExploreHolder();
    }
}
