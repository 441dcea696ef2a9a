/*
 * Epoxy model for a section header in the task screens. It is configured with a title resource, a
 * text appearance resource and a divider flag through chained setters, which call onMutation() and
 * write through the base class setters. addTo() records the debug baseline, and the pre- and
 * post-bind hooks fail if the hash has changed since. equals and hashCode also include the top
 * margin and whether a header click callback is set; this class reads those values through getters
 * but does not set them.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import viewbinding.BindingHolder;

public class TaskSectionHeaderModel extends SectionHeaderModel implements GeneratedModel<BindingHolder>, TaskSectionHeaderModelBuilder {

    @Override
    public boolean isDividerVisible() {
        return super.isDividerVisible();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the add-time hash that handlePreBind and handlePostBind compare with the current
        // one.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TaskSectionHeaderModel textAppearanceRes(int appearanceRes) {
        onMutation();
        // Resource ids are plain ints, so a 0 id is stored and compared like any other value.
        super.setTextAppearanceRes(appearanceRes);
        return this;
    }

    @Override
    public TaskSectionHeaderModel titleRes(int titleRes) {
        onMutation();
        super.setTitleRes(titleRes);
        return this;
    }

    @Override
    public TaskSectionHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TaskSectionHeaderModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public TaskSectionHeaderModel dividerVisible(boolean dividerVisible) {
        onMutation();
        // Goes through onMutation() like the other setters, so toggling the divider after the
        // model was added is caught by the bind checks.
        super.setDividerVisible(dividerVisible);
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
        if (!(o instanceof TaskSectionHeaderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TaskSectionHeaderModel that = (TaskSectionHeaderModel) o;
        // Resource ids and the margin are compared as ints, so two headers with the same title id
        // but different appearance ids are different.
        if (getTitleRes() != that.getTitleRes()) {
            return false;
        }
        if (getTextAppearanceRes() != that.getTextAppearanceRes()) {
            return false;
        }
        if (getTopMargin() != that.getTopMargin()) {
            return false;
        }
        if (isDividerVisible() != that.isDividerVisible()) {
            return false;
        }
        // Only whether a header click callback exists is compared, not which one it is.
        return (getOnHeaderClicked() == null) == (that.getOnHeaderClicked() == null);
    }

    @Override
    public int hashCode() {
        // Example: base 0, titleRes 5, appearance 2, margin 0, divider shown and no callback give
        // ((((0+5)*31+2)*31+0)*31+1)*31+0 = 4677218; real resource ids are large, so the products
        // wrap around in int arithmetic.
        return ((((super.hashCode() * 28629151 + getTitleRes()) * 31 + getTextAppearanceRes()) * 31 + getTopMargin()) * 31 + (isDividerVisible() ? 1 : 0)) * 31
                + (getOnHeaderClicked() != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "TaskSectionHeaderModel_{headerLabelId=" + getTitleRes() + ", headerIconId=" + getTextAppearanceRes() + ", endHeaderIconId=" + getTopMargin()
                + ", isDividerVisible=" + isDividerVisible() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
