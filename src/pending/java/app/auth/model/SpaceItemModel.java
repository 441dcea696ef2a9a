package app.auth.model;

import android.view.ViewParent;
import viewbinding.LayoutModel;

/**
 * Builder-style model for the space item. It adds no fields, so equality and hashing come only
 * from the superclass.
 */
public class SpaceItemModel extends SpaceModelBase implements com.airbnb.epoxy.G_2, SpaceItemModelBuilder {

    @Override // com.airbnb.epoxy.G_2
    public void A4(com.airbnb.epoxy.C_2 viewHolder, Object object,
                   int position) {
        // Throws ClassCastException unless the holder is a LayoutModel.ExploreHolder.
        onModelChangedBeforeBind(viewHolder, (LayoutModel.ExploreHolder) object, position);

    }

    @Override
    public void J4(com.airbnb.epoxy.p_2 modelCollector) {
        super.J4(modelCollector);
        K4(modelCollector);
    }

    @SuppressWarnings("unused")
    public void onModelChangedDuringBind(LayoutModel.ExploreHolder object, int position) {
        n5(
                "The model was changed during the bind call.", position);
    }

    @Override // com.airbnb.epoxy.G_2
    public void K0(
            Object object, int position) {
        onModelChangedDuringBind((LayoutModel.ExploreHolder) object, position);
    }

    @SuppressWarnings("unused")
    public void onModelChangedBeforeBind(
            com.airbnb.epoxy.C_2 viewHolder,
            LayoutModel.ExploreHolder object, int position) {
        n5(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SpaceItemModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public SpaceItemModel setKey(CharSequence key) {
        super.X4(key);
        return this;
    }

    @Override
    public SpaceItemModel setPadding(Number... padding) {
        // The padding array goes straight to Z4. Unlike the property setters of the sibling
        // models, this one does not call e5() first.
        super.Z4(padding);
        return this;
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onBoundsChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth,    LayoutModel.ExploreHolder object) {
        super.v5(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onBindIndex(int position, LayoutModel.ExploreHolder object) {
        super.w5(position, object);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onModelUpdated(LayoutModel.ExploreHolder object) {
        super.x5(object);
    }

    @Override
    protected LayoutModel.ExploreHolder r5(ViewParent parent) {
        // The parent is ignored, and each call returns a fresh holder.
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
    public void h5(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, Object object) {
        onBoundsChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, (LayoutModel.ExploreHolder) object);
    }

    @Override
    public int hashCode() {
        // There are no own fields, so the result is super.hashCode() * 923521 (31^4), wrapping on
        // int overflow.
        int result = super.hashCode() * 923521;
        return result;
    }

    @Override
    public void i5(int position, Object object) {
        onBindIndex(position, (LayoutModel.ExploreHolder) object);
    }

    @Override
    public void m5(Object object) {
        // Here m5 forwards to onModelUpdated, whereas the sibling models route m5 to unbind.
        onModelUpdated((LayoutModel.ExploreHolder) object);
    }

    @Override
    public String toString() {
        return "SpaceItemModel_{"
               + "}"
               + super.toString();
    }
}
