/*
 * Epoxy model for a label color entry that holds a LabelColor, a selected flag and a click
 * callback, each set through a chained builder method. Each setter calls onMutation() before it
 * writes. addTo() registers the model with a controller and records it for debug validation, and
 * the pre- and post-bind hooks then check that its state has not changed since. equals and
 * hashCode cover the color, the selected flag and only whether a click callback is present, so
 * Epoxy's diffing rebinds the row when color or selection change but not when a new callback
 * instance is supplied.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import recurrence.LabelColor;
import viewbinding.BindingHolder;

public class LabelColorItemModel extends LabelColorModel implements GeneratedModel<BindingHolder>, NumericFieldModelBuilder {

    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    @Override
    public LabelColorItemModel color(LabelColor color) {
        // Runs before the field is written so that Epoxy can flag a change made after the model
        // was added to a controller.
        onMutation();
        this.color = color;
        return this;
    }

    @Override
    public void handlePostBind(BindingHolder holder, int position) {
        // Fails when hashCode no longer matches the value recorded in addTo(), meaning the bind
        // call itself changed the model.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LabelColorItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's hashCode at add time when debug validation is on; this is the
        // baseline that both bind hooks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public LabelColorItemModel id(Number... objects) {
        super.id(objects);
        return this;
    }

    @Override
    public LabelColorItemModel selected(boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public LabelColorItemModel onClicked(Function1 onClicked) {
        onMutation();
        this.onClicked = onClicked;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LabelColorItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LabelColorItemModel that = (LabelColorItemModel) o;
        LabelColor color = this.color;
        if (color != null ? !color.equals(that.color) : that.color != null) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        // Only the presence of a callback is compared, so two models holding different non-null
        // lambdas are still equal.
        return (this.onClicked == null) == (that.onClicked == null);
    }

    @Override
    public int hashCode() {
        // Example: with a base hash of 0, a null color, selected true and a callback set, the
        // result is ((0+0)*31+1)*31+1 = 32.
        int result = super.hashCode() * 28629151;
        LabelColor color = this.color;
        return ((result + (color != null ? color.hashCode() : 0)) * 31 + (isSelected() ? 1 : 0)) * 31 + (onClicked != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "LabelColorItemModel_{color=" + color + ", isSelected=" + isSelected() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
