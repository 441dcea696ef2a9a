/*
 * Wraps LabelAddModel as an Epoxy list row whose only settable property, besides the id, is a
 * label-supplying callback. The setter calls onMutation() before writing, so Epoxy can refuse a
 * change to a model already added to a controller. addTo registers the model and then records its
 * state, and the pre- and post-bind hooks check that state again through hashCode(), so equality
 * and hashing decide both rebinds and these checks.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;
import viewbinding.BindingHolder;

public class LabelAddItemModel extends LabelAddModel implements GeneratedModel<BindingHolder>, LabelAddItemModelBuilder {

    @Override
    public void handlePostBind(BindingHolder object, int position) {
        // Runs after binding, so a setter called from inside bind changes hashCode() and trips
        // this check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LabelAddItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LabelAddItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LabelAddItemModel setLabelProvider(Function0 labelProvider) {
        onMutation();
        this.labelProvider = labelProvider;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Comes after super.addTo so the recorded state is the one the controller actually holds.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LabelAddItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LabelAddItemModel that = (LabelAddItemModel) o;
        // The callback counts only as null or not: replacing one provider with another keeps the
        // model equal and does not force a rebind.
        return (labelProvider == null) == (that.labelProvider == null);
    }

    @Override
    public int hashCode() {
        // Example: with super.hashCode() 5 and a provider set, the result is 5 * 28629151 + 1.
        return super.hashCode() * 28629151 + (labelProvider != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "LabelAddItemModel_{}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }
}
