/*
 * Epoxy model for an info label, built on InfoFieldModel, with an initial label resource given at
 * construction. It adds no setters of its own beyond the id and key. addTo registers the model and
 * then runs debug validation. The pre- and post-bind hooks verify that its hash is unchanged since
 * it was added. Equality adds one rule to the parent's: both models must agree on whether a click
 * action is set.
 */
package app.auth.model;

import viewbinding.BindingHolder;

public class InfoLabelItemModel extends InfoFieldModel
        implements com.airbnb.epoxy.GeneratedModel, InfoLabelItemModelBuilder {

    /**
     * The label id is handed straight to InfoFieldModel, and this class keeps no copy.
     */
    public InfoLabelItemModel(int initialLabel) {
        super(initialLabel);
    }

    @Override
    public InfoLabelItemModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public InfoLabelItemModel setKey(CharSequence charSequence) {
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
        // The holder arrives untyped from Epoxy and is cast to BindingHolder. A holder of another
        // type would throw ClassCastException here.
        bindUnbound(viewHolder, (BindingHolder) object, position);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        bindChanged((BindingHolder) object, position);
    }




    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

    public void bindChanged(BindingHolder holder, int previouslyBoundPosition) {
        // Runs after bind. It fails if the bind code itself changed the model's hashed state.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", previouslyBoundPosition);
    }

    public void bindUnbound(com.airbnb.epoxy.EpoxyViewHolder modelsBefore, BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void layoutChanged(float e, float e1, int i, int i1, BindingHolder holder) {
        super.onVisibilityChanged(e, e1, i, i1, holder);
    }

    public void sizeChanged(int previousWidth, BindingHolder holder) {
        super.onVisibilityStateChanged(previousWidth, holder);
    }

    @Override
    public String toString() {
        return "InfoLabelItemModel_{}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof InfoLabelItemModel)) return false;
        if (!super.equals(o)) return false;

        InfoFieldModel that = (InfoLabelItemModel) o;

        // Click actions are compared by presence only, never by identity, so replacing one
        // non-null action does not count as a change.
        if ((getClickAction() == null) != (that.getClickAction() == null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The parent hash is scaled by a large constant, and then 1 or 0 is added for a present or
        // absent click action.
        result = 28629151 * result + (getClickAction() != null ? 1 : 0);
        return result;
    }
}
