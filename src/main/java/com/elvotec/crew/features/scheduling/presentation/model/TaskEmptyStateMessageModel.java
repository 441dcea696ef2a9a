/*
 * Epoxy row model on top of EmptyStateRowModel whose only own state is a text resource id, set
 * through setMessageRes. The model overrides both visibility callbacks to route them through
 * bindLayout and bindPosition, which hand the values back to the parent implementations. addTo
 * registers the model and records its add-time state, and the pre-bind and post-bind hooks reject
 * changes made after that point.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import viewbinding.BindingHolder;

public class TaskEmptyStateMessageModel extends EmptyStateRowModel implements com.airbnb.epoxy.GeneratedModel, TaskEmptyStateMessageModelBuilder {


    /**
     * The cast requires the bound object to be a BindingHolder.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        reportChangedBeforeBind(viewHolder, (BindingHolder) object, position);
    }

    public void reportChangedDuringBind(BindingHolder holder, int relativePosition) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", relativePosition);
    }

    public void reportChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, BindingHolder holder, int relativePosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", relativePosition);
    }

    @Override
    public TaskEmptyStateMessageModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TaskEmptyStateMessageModel setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * The id is stored through setTextRes; zero and any other int are passed through unchanged.
     */
    @Override
    public TaskEmptyStateMessageModel setMessageRes(int messageRes) {
        onMutation();
        super.setTextRes(messageRes);
        return this;
    }

    public void bindLayout(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The model is registered first, then its add-time state is recorded for the report
        // methods above.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    public void bindPosition(int position, BindingHolder holder) {
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        reportChangedDuringBind((BindingHolder) object, position);
    }

    /**
     * Beyond the parent check, only the text resource id is compared.
     */
    @Override
    public boolean equals(Object param) {
        if (param == this) {
            return true;
        }
        if (!(param instanceof TaskEmptyStateMessageModel)) {
            return false;
        }
        if (!super.equals(param)) {
            return false;
        }
        EmptyStateRowModel that = (TaskEmptyStateMessageModel) param;
        return this.getTextRes() == that.getTextRes();
    }

    /**
     * bindLayout calls super.onVisibilityChanged, so the parent handler runs once. If bindLayout
     * called this method instead, the two would recurse without end.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, BindingHolder object) {
        bindLayout(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, (BindingHolder) object);
    }

    /**
     * Example: a parent hash of 1 and a text resource of 5 give 1 * 28629151 + 5 = 28629156.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        result = result + this.getTextRes();
        return result;
    }

    /**
     * Takes the same route: bindPosition reaches the parent's onVisibilityStateChanged.
     */
    @Override
    public void onVisibilityStateChanged(int position, BindingHolder object) {
        bindPosition(position, (BindingHolder) object);
    }

    /**
     * Prints the text resource id followed by the parent's string.
     */
    @Override
    public String toString() {
        return "TaskEmptyStateMessageModel_{" +
                "messageRes=" + getTextRes() +
                "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

}
