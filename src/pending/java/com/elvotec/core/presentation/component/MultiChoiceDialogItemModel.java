/*
 * Epoxy model for one choice in a multi-choice dialog, holding its position, label, selected and
 * enabled flags, and a click callback. Every setter calls onMutation before it writes, and addTo
 * captures the hash code that the pre-bind and post-bind hooks recheck. equals and hashCode cover
 * all five values, but the callback counts only by whether it is present. The Object-typed
 * visibility and unbind overrides cast the holder to BindingHolder and route to the typed
 * handlers.
 */
package com.elvotec.core.presentation.component;

import app.dialog2.ChoiceGroupModelBuilder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

public class MultiChoiceDialogItemModel extends MultiChoiceDialog.MultiChoiceItemModel implements GeneratedModel, ChoiceGroupModelBuilder {
    /**
     * Writes the position through the superclass setter; equals, hashCode and toString all read it
     * back through getPosition.
     */
    @Override
    public MultiChoiceDialogItemModel setIndex(int position) {
        onMutation();
        super.setPosition(position);
        return this;
    }

    @Override
    public MultiChoiceDialogItemModel setEnabled(boolean isEnabled) {
        onMutation();
        super.setItemEnabled(isEnabled);
        return this;
    }

    @Override
    public boolean isItemEnabled() {
        return super.isItemEnabled();
    }

    @Override
    public MultiChoiceDialogItemModel setSelected(boolean isSelected) {
        onMutation();
        super.setItemSelected(isSelected);
        return this;
    }

    @Override
    public boolean isItemSelected() {
        return super.isItemSelected();
    }

    /**
     * Writes the label field directly rather than through a superclass setter. A null label is
     * allowed and is handled by equals and hashCode.
     */
    @Override
    public MultiChoiceDialogItemModel setTitle(String label) {
        onMutation();
        this.label = label;
        return this;
    }

    /**
     * The callback is stored as given. Because only its presence is compared, replacing one
     * non-null callback with another leaves equals and hashCode unchanged.
     */
    @Override
    public MultiChoiceDialogItemModel setOnClick(Function1 onClicked) {
        onMutation();
        this.onClicked = onClicked;
        return this;
    }

    public void handleVisibilityChanged(float percentVisibleHeight, float percentNotVisibleHeight, int totalViewHeight, int visibleHeight, BindingHolder viewBindingHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentNotVisibleHeight, totalViewHeight, visibleHeight, viewBindingHolder);
    }

    public void handleVisibilityStateChanged(int visibilityState, BindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(visibilityState, viewBindingHolder);
    }

    @Override
    public void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    public void throwModelChangedDuringBind(BindingHolder viewBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        throwModelChangedDuringBind((BindingHolder) holder, position);
    }

    public void throwModelChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, BindingHolder viewBindingHolder, int previouslyBoundModelPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", previouslyBoundModelPosition);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object holder, int previouslyBoundModelPosition) {
        throwModelChangedBeforeBind(epoxyViewHolder, (BindingHolder) holder, previouslyBoundModelPosition);
    }

    @Override
    public MultiChoiceDialogItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Combines the first tag and any further tags into one numeric id through Epoxy's id overload;
     * no tag field is kept.
     */
    @Override
    public MultiChoiceDialogItemModel setTags(CharSequence tag, CharSequence... otherTags) {
        super.id(tag, otherTags);
        return this;
    }

    /**
     * Derives one numeric id from all the given numbers through Epoxy's varargs id overload.
     */
    @Override
    public MultiChoiceDialogItemModel ids(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MultiChoiceDialogItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        MultiChoiceDialogItemModel that = (MultiChoiceDialogItemModel) o;
        that.getClass();
        if (getPosition() != that.getPosition()) {
            return false;
        }
        if (label != null ? !label.equals(that.label) : that.label != null) {
            return false;
        }
        if (isItemSelected() != that.isItemSelected()) {
            return false;
        }
        if (isItemEnabled() != that.isItemEnabled()) {
            return false;
        }
        // Only the nullness of the callback is compared, so two models with different non-null
        // callbacks are still equal.
        if ((onClicked == null) != (that.onClicked == null)) {
            return false;
        }
        return true;
    }

    /**
     * The holder must be a BindingHolder, or the cast throws ClassCastException.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentNotVisibleHeight, int totalViewHeight, int visibleHeight, Object holder) {
        handleVisibilityChanged(percentVisibleHeight, percentNotVisibleHeight, totalViewHeight, visibleHeight, (BindingHolder) holder);
    }

    /**
     * Example: with super.hashCode() of 0, position 2, a null label, selected, not enabled and a
     * callback set, the steps give 2, then 62, then 1923, then 59613, then 1848004.
     */
    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151 + getPosition();
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (isItemSelected() ? 1 : 0);
        result = 31 * result + (isItemEnabled() ? 1 : 0);
        result = 31 * result + (onClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public void onVisibilityStateChanged(int scrollState, Object holder) {
        handleVisibilityStateChanged(scrollState, (BindingHolder) holder);
    }

    /**
     * Routes to the BindingHolder overload below, which hands the holder to the superclass.
     */
    @Override
    public void unbind(Object holder) {
        unbind((BindingHolder) holder);
    }

    /**
     * The callback is left out of the text.
     */
    @Override
    public String toString() {
        return "MultiChoiceDialog$ItemModel_{"
                + "index=" + getPosition()
                + ", label=" + label
                + ", isSelected=" + isItemSelected()
                + ", isEnabled=" + isItemEnabled()
                + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
