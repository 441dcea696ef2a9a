/*
 * Epoxy list model for a time-format row in the project report, built on TimeFormatSummaryItem.
 * The setters store the time format and a two-argument click callback in inherited fields, calling
 * onMutation() first and returning this for chaining. Adding goes through addWithDebugValidation.
 * The pre-bind and post-bind hooks then call validateStateHasNotChangedSinceAdded, so a change
 * after adding, or during the bind, is reported. equals, hashCode and toString read the same time
 * format and flags.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function2;
import app.activity.ReportType;
import viewbinding.BindingHolder;

/**
 * A Model object for items that represent a time format.
 */
public class ProjectReportTimeFormatItemModel extends TimeFormatSummaryItem implements com.airbnb.epoxy.GeneratedModel, ProjectReportTimeFormatItemModelBuilder {


    /**
     * Epoxy calls this before binding. A holder that is not a BindingHolder makes the cast throw.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object bindingHolder, int previouslyBoundModelPosition) {
        reportModelChangedBeforeBind(holder, (BindingHolder) bindingHolder, previouslyBoundModelPosition);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController collector) {
        // Base add first, then the debug-validation add that the bind-time checks compare against.
        super.addTo(collector);
        addWithDebugValidation(collector);
    }

    @Override
    public void handlePostBind(Object bindingHolder, int previouslyBoundModelPosition) {
        // Checked after the bind, to catch changes the bind code made to the model.
        reportModelChangedDuringBind((BindingHolder) bindingHolder, previouslyBoundModelPosition);
    }

    // Internals //

    public void reportModelChangedDuringBind(BindingHolder bindingHolder, int previouslyBoundModelPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", previouslyBoundModelPosition);
    }

    public void reportModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder bindingHolder, int previouslyBoundModelPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", previouslyBoundModelPosition);
    }

    // Defining Models //

    @Override
    public ProjectReportTimeFormatItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ProjectReportTimeFormatItemModel setKey(CharSequence key) {
        // The key becomes the Epoxy model id, which identifies this row across list updates.
        // Unlike the other setters, this one does not call onMutation().
        super.id(key);
        return this;
    }

    @Override
    public ProjectReportTimeFormatItemModel setListener(Function2 Listener) {
        // Equality looks only at whether a callback is set, not at which one.
        onMutation();
        this.onClicked = Listener;
        return this;
    }

    public void setBounds(float left, float top, int width, int height, BindingHolder holder) {
        // Passes the visible bounds straight to the inherited handler.
        super.onVisibilityChanged(left, top, width, height, holder);
    }

    public void setIndexed(int index, BindingHolder holder) {
        super.onVisibilityStateChanged(index, holder);
    }

    @Override
    public ProjectReportTimeFormatItemModel setTimeFormat(ReportType.TimeFormat timeFormat) {
        // onMutation() comes before the write so that a late change to an added model is caught.
        this.onMutation();
        this.timeFormat = timeFormat;
        return this;
    }

    /**
     * Equal when the base state matches, the time formats are equal or both null, callback and
     * clear action are both present or both absent, and the info-icon and enabled flags agree.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProjectReportTimeFormatItemModel)) return false;
        if (!super.equals(o)) return false;
        ProjectReportTimeFormatItemModel that = (ProjectReportTimeFormatItemModel) o;
        if (timeFormat != null ? !timeFormat.equals(that.timeFormat) : that.timeFormat != null)
            return false;
        if ((onClicked == null) != (that.onClicked == null)) return false;
        if ((getClearAction() == null) != (that.getClearAction() == null)) return false;
        if (hasInfoIcon() != that.hasInfoIcon()) return false;
        return getEnabled() == that.getEnabled();
    }


    @Override
    public int hashCode() {
        // The seed is the base hash times 28629151 plus the time-format hash, with no factor of 31
        // on this first step.
        int result = super.hashCode() * 28629151;
        result = result + (timeFormat != null ? timeFormat.hashCode() : 0);
        // Each remaining flag shifts the running value by 31 and adds 0 or 1. Example: a seed of 5
        // with only a callback gives 156, then 4836, 149916 and 4647396. Overflow wraps.
        result = 31 * result + (onClicked != null ? 1 : 0);
        result = 31 * result + (getClearAction() != null ? 1 : 0);
        result = 31 * result + (hasInfoIcon() ? 1 : 0);
        result = 31 * result + (getEnabled() ? 1 : 0);
        return result;
    }



    @Override
    public String toString() {
        // Prints the time format and two flags before the base description. The callback is left
        // out.
        return "ProjectReportTimeFormatItemModel_{" +
                "timeFormat=" + timeFormat +
                ", hasInvalidValue=" + hasInfoIcon() +
                ", enabled=" + getEnabled() +
                "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
