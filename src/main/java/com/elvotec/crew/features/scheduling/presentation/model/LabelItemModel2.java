/*
 * Epoxy model for a label row that carries a Label, editable and selected flags, and two
 * callbacks: one for a click on the row and one for the edit action. Each builder-style setter
 * calls onMutation() and returns this typed as LabelItemModel2, so calls can be chained. The
 * boolean setters go through the base class setters, while label and the callbacks are written to
 * fields directly. addTo() registers the model and records its debug baseline, and the pre- and
 * post-bind hooks fail if the hash has moved since then. equals and hashCode use the label, both
 * flags and only the null-ness of each callback.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import recurrence.Label;
import viewbinding.BindingHolder;

public class LabelItemModel2 extends LabelItemModel implements GeneratedModel<BindingHolder>, LabelItemModelBuilder {

    @Override
    public boolean isEditable() {
        return super.isEditable();
    }

    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    @Override
    public void handlePostBind(BindingHolder holder, int position) {
        // Catches changes made inside the bind itself by comparing against the hash taken when the
        // model was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Stores the add-time hash that handlePreBind and handlePostBind later check.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LabelItemModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LabelItemModel2 id(Number... objects) {
        super.id(objects);
        return this;
    }

    @Override
    public LabelItemModel2 editable(boolean editable) {
        // onMutation() comes first so that a change after the model was added is flagged instead
        // of silently altering a bound row.
        onMutation();
        super.setEditable(editable);
        return this;
    }

    @Override
    public LabelItemModel2 selected(boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public LabelItemModel2 label(Label label) {
        onMutation();
        this.label = label;
        return this;
    }

    @Override
    public LabelItemModel2 onClicked(Function1 onClicked) {
        onMutation();
        this.onClicked = onClicked;
        return this;
    }

    @Override
    public LabelItemModel2 onEditClicked(Function1 onEditClicked) {
        onMutation();
        this.onEditClicked = onEditClicked;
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
        if (!(o instanceof LabelItemModel2)) {
            return false;
        }
        // The superclass comparison runs first; this model's own fields are compared only when it
        // passes.
        if (!super.equals(o)) {
            return false;
        }
        LabelItemModel2 that = (LabelItemModel2) o;
        Label label = this.label;
        if (label != null ? !label.equals(that.label) : that.label != null) {
            return false;
        }
        if (isEditable() != that.isEditable()) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        // Callbacks count only by presence, so passing a new lambda on each build leaves otherwise
        // equal models equal and does not force a rebind.
        if ((onClicked == null) != (that.onClicked == null)) {
            return false;
        }
        return (onEditClicked == null) == (that.onEditClicked == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        Label label = this.label;
        // Example: base hash 0, null label, editable false, selected true, onClicked set and
        // onEditClicked null give (((0*31+0)*31+1)*31+1)*31+0 = 992.
        return ((((result + (label != null ? label.hashCode() : 0)) * 31 + (isEditable() ? 1 : 0)) * 31 + (isSelected() ? 1 : 0)) * 31
                + (onClicked != null ? 1 : 0)) * 31 + (onEditClicked != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "LabelItemModel_{label=" + label + ", isEditable=" + isEditable() + ", isSelected=" + isSelected() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
