/*
 * Epoxy list model for an error label that adds no fields of its own over InfoModel. It registers
 * itself with debug validation in addTo and checks in its pre- and post-bind hooks that its hash
 * is unchanged since then. equals and hashCode defer to the base class.
 */
package app.auth.model;

import viewbinding.BindingHolder;

public class ErrorLabelItemModel extends InfoModel implements com.airbnb.epoxy.GeneratedModel, ErrorLabelItemModelBuilder {

    /**
     * Passes the int straight to InfoModel's constructor; this class keeps no copy.
     */
    public ErrorLabelItemModel(int i) {
        super(i);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object,
                    int position) {
        // Before binding, checks that the model has not changed since addTo; the cast requires a
        // BindingHolder.
        onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);

    }

    @SuppressWarnings("unused")
    public void onModelChangedDuringBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(
            Object object, int position) {
        onModelChangedDuringBind((BindingHolder) object, position);
    }

    @SuppressWarnings("unused")
    public void onModelChangedBeforeBind(
            com.airbnb.epoxy.EpoxyViewHolder viewHolder,
            BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ErrorLabelItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ErrorLabelItemModel setKey(CharSequence key) {
        // Key text becomes the long id through Epoxy's CharSequence overload.
        super.id(key);
        return this;
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onBoundsChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth,    BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onBindIndex(int position, BindingHolder object) {
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    @SuppressWarnings({"deprecation", "unchecked"})
    public void unbind(BindingHolder object) {
        // Unbinding is left wholly to InfoModel.
        super.unbind(object);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ErrorLabelItemModel)) return false;
        // With no fields of its own, equality is decided by the instanceof test and
        // InfoModel.equals alone.
        if (!super.equals(o)) return false;

        return true;
    }


    @Override
    public int hashCode() {
        // For a base hash of 2, the result is 2 times 923521, or 1847042; larger bases wrap on int
        // overflow.
        int result = super.hashCode() * 923521;
        return result;
    }



    @Override
    public String toString() {
        // Prints an empty field list followed by the base class's text.
        return "ErrorLabelItemModel_{"
               + "}"
               + super.toString();
    }
}
