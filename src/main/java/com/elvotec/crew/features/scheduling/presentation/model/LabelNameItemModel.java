/*
 * Epoxy model for the label name input, holding the name text, a read-only flag and a change
 * callback. Its setters call onMutation() before writing and return this for chaining. addTo()
 * records the debug baseline, and the bind hooks verify that the hash has not changed since.
 * equals and hashCode cover the name, the read-only flag and whether a change callback is set, but
 * not which callback it is.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class LabelNameItemModel extends NameInputModel implements GeneratedModel<BindingHolder>, LabelNameItemModelBuilder {

    @Override
    public void handlePostBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
        // Detects a change made between addTo() and binding, such as a setter called on the model
        // after it was handed to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LabelNameItemModel readOnly(boolean readOnly) {
        // Marks the mutation before the base class setter stores the flag, so the debug check sees
        // the attempt.
        onMutation();
        super.setReadOnly(readOnly);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public LabelNameItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LabelNameItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public LabelNameItemModel name(String name) {
        onMutation();
        this.name = name;
        return this;
    }

    @Override
    public LabelNameItemModel onChanged(Function1 onChanged) {
        onMutation();
        this.onChanged = onChanged;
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
        if (!(o instanceof LabelNameItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NameInputModel that = (LabelNameItemModel) o;
        String name = this.name;
        // A null name equals only another null name; otherwise String.equals decides, so an empty
        // name differs from null.
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (isReadOnly() != that.isReadOnly()) {
            return false;
        }
        // Only the callback's presence matters, so replacing one change handler with another keeps
        // the models equal.
        return (this.onChanged == null) == (that.onChanged == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        String name = this.name;
        // Example: base 0, null name, readOnly true and a callback set give ((0+0)*31+1)*31+1 =
        // 32; a non-null name adds its String hash before the first multiplication by 31.
        return ((result + (name != null ? name.hashCode() : 0)) * 31 + (isReadOnly() ? 1 : 0)) * 31 + (onChanged != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "LabelNameItemModel_{name=" + name + ", hasInvalidValue=" + isReadOnly() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
