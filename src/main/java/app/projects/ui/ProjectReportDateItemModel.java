/*
 * Epoxy list model for a date-range row in the project report, layered on DateRangeHeaderModel.
 * Each setter calls onMutation() before writing and returns this, so calls chain and Epoxy can
 * catch writes made after the model was added to a controller. addTo records the model through
 * addWithDebugValidation. The pre-bind and post-bind hooks then call
 * validateStateHasNotChangedSinceAdded, so a change between adding and binding, or during the
 * bind, is reported. equals and hashCode read the same range, flags and callback presence.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedRange;
import viewbinding.BindingHolder;

/**
 * A Model object for items that represent a date.
 */
public class ProjectReportDateItemModel extends DateRangeHeaderModel implements com.airbnb.epoxy.GeneratedModel, RangeFilterModelBuilder {

    /**
     * Epoxy calls this before binding. The cast raises ClassCastException if the holder passed in
     * is not a BindingHolder.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object bindingHolder, int previouslyBoundModelPosition) {
        reportModelChangedBeforeBind(holder, (BindingHolder) bindingHolder, previouslyBoundModelPosition);
    }

    /**
     * The base add runs first. addWithDebugValidation then gives the bind-time checks a reference
     * state to compare against.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController collector) {
        super.addTo(collector);
        addWithDebugValidation(collector);
    }

    /**
     * Runs after the bind, so a mismatch found here means the bind code itself altered the model.
     */
    @Override
    public void handlePostBind(Object bindingHolder, int previouslyBoundModelPosition) {
        reportModelChangedDuringBind((BindingHolder) bindingHolder, previouslyBoundModelPosition);
    }

    @Override
    public ProjectReportDateItemModel setRange(ClosedRange dateRange) {
        // Must precede the write so Epoxy can reject a change to a model that is already in a
        // controller.
        onMutation();
        super.setDateRange(dateRange);
        return this;
    }

    // Internals //

    public void reportModelChangedDuringBind(BindingHolder bindingHolder, int previouslyBoundModelPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", previouslyBoundModelPosition);
    }

    public void reportModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder bindingHolder, int previouslyBoundModelPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", previouslyBoundModelPosition);
    }

    // Defining Models //

    public ProjectReportDateItemModel setHasInvalidValue(boolean selected) {
        // The value is stored as the inherited selected state rather than in a field of its own.
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public ProjectReportDateItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ProjectReportDateItemModel id(CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public ProjectReportDateItemModel setOnRangeChanged(Function2 onClicked) {
        // Only the callback's presence counts in equals and hashCode, so replacing one non-null
        // callback with another does not make two models differ.
        onMutation();
        this.onClicked = onClicked;
        return this;
    }

    public void setBounds(final float left, final float top, final int width, final int height, BindingHolder holder) {
        // Hands the visible bounds unchanged to the inherited visibility handler.
        super.onVisibilityChanged(left, top, width, height, holder);
    }

    public void setIndexed(final int index, BindingHolder holder) {
        super.onVisibilityStateChanged(index, holder);
    }

    /**
     * Two models are equal when the base state matches, the date ranges are equal (two nulls count
     * as equal), both or neither have a click callback and a clear action, and the info-icon and
     * enabled flags agree.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProjectReportDateItemModel)) return false;
        if (!super.equals(o)) return false;
        ProjectReportDateItemModel that = (ProjectReportDateItemModel) o;
        if (getDateRange() != null ? !getDateRange().equals(that.getDateRange()) : that.getDateRange() != null)
            return false;
        if ((onClicked == null) != (that.onClicked == null)) return false;
        if ((getClearAction() == null) != (that.getClearAction() == null)) return false;
        if (hasInfoIcon() != that.hasInfoIcon()) return false;
        return getEnabled() == that.getEnabled();
    }


    /**
     * Nested form of a 31-multiplier hash. The seed is the base hash times 28629151 plus the range
     * hash, and each presence flag is then folded in with a factor of 31. Example: base hash 0, no
     * range, a callback and nothing else gives ((1·31)·31)·31 = 29791. Large values wrap as int
     * arithmetic.
     */
    @Override
    public int hashCode() {
        return (getEnabled() ? 1 : 0) + ((hasInfoIcon() ? 1 : 0) + (((getClearAction() != null ? 1 : 0) + (((onClicked != null ? 1 : 0) + (((getDateRange() != null ? getDateRange().hashCode() : 0) + (super.hashCode() * 28629151)) * 31)) * 31)) * 31)) * 31;
    }



    /**
     * Prints the range and two flags ahead of the base description. The callbacks are left out.
     */
    @Override
    public String toString() {
        return "ProjectReportDateItemModel_{" +
                "dateRange=" + getDateRange() +
                ", hasInvalidValue=" + hasInfoIcon() +
                ", enabled=" + getEnabled() +
                "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
