/*
 * Epoxy list model for a project summary table, built on ProjectSummaryTableItem. It holds a
 * legend, a chart and a rendering mode. Each field is set after onMutation(), and every setter
 * returns this. addTo registers the model through addWithDebugValidation, and the bind hooks then
 * use validateStateHasNotChangedSinceAdded to report changes made after adding or during the bind.
 * The Object-typed visibility and unbind overrides cast the holder to BindingHolder and forward it
 * to the base versions. equals and hashCode compare all three fields by value, and the model has
 * no callback.
 */
package app.projects.ui;

import app.activity.ProjectChart;
import viewbinding.BindingHolder;

/**
 * A Model object for items that represent a summary table.
 */
public class SummaryTableItemModel extends ProjectSummaryTableItem implements com.airbnb.epoxy.GeneratedModel, SummaryTableItemModelBuilder {


    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object bindingHolder, int previouslyBoundModelPosition) {
        // Epoxy calls this before binding. The cast throws if the holder is not a BindingHolder.
        reportModelChangedBeforeBind(holder, (BindingHolder) bindingHolder, previouslyBoundModelPosition);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController collector) {
        // The debug-validation add follows the base add, so the bind checks have a reference
        // state.
        super.addTo(collector);
        addWithDebugValidation(collector);
    }

    @Override
    public void handlePostBind(Object bindingHolder, int previouslyBoundModelPosition) {
        // A failure after the bind means the bind code itself changed the model.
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
    public SummaryTableItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SummaryTableItemModel setKey(CharSequence key) {
        // The key becomes the Epoxy id that matches this table between list updates. No
        // onMutation() call is made here.
        super.id(key);
        return this;
    }

    @Override
    public SummaryTableItemModel setLegend(final ProjectChart.Legend legend) {
        // onMutation() runs before the write, so a change to a model that has already been added
        // is caught.
        onMutation();
        this.legend = legend;
        return this;
    }
    @Override
    public SummaryTableItemModel setProjectChart(final ProjectChart projectChart) {
        // The chart takes part in equals and hashCode by value, so a different but equal chart
        // does not count as a change.
        onMutation();
        this.projectChart = projectChart;
        return this;
    }

    @Override
    public SummaryTableItemModel setTableRenderingMode(final ChartStatus.RenderingMode tableRenderingMode) {
        // The mode is compared by value in equals and hashCode.
        onMutation();
        this.tableRenderingMode = tableRenderingMode;
        return this;
    }

    public void setBounds(float left, float top, int width, int height, BindingHolder holder) {
        // Calls the base handler through super, so the Object-typed override below does not loop.
        super.onVisibilityChanged(left, top, width, height, holder);
    }

    public void setIndexed(int index, BindingHolder holder) {
        // Goes through super, which keeps the Object-typed override from recursing.
        super.onVisibilityStateChanged(index, holder);
    }

    /**
     * Equal when the base state matches and the legend, chart and rendering mode are each equal or
     * both null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SummaryTableItemModel)) return false;
        if (!super.equals(o)) return false;
        SummaryTableItemModel that = (SummaryTableItemModel) o;
        if (legend != null ? !legend.equals(that.legend) : that.legend != null) return false;
        if (projectChart != null ? !projectChart.equals(that.projectChart) : that.projectChart != null)
            return false;
        return tableRenderingMode != null ? tableRenderingMode.equals(that.tableRenderingMode) : that.tableRenderingMode == null;
    }

    /**
     * Casts the holder to BindingHolder and reaches the base handler by way of setBounds.
     */
    @Override
    public void onVisibilityChanged(final float left, final float top, final int width, final int height, Object holder) {
        setBounds(left, top, width, height, (BindingHolder) holder);
    }

    @Override
    public int hashCode() {
        // Seed: base hash times 28629151 plus the legend hash. Chart and mode hashes are then each
        // added after a factor of 31, with 0 for null. Example: seed 1, chart hash 2 and mode hash
        // 3 give 33, then 1026.
        int result = super.hashCode() * 28629151;
        result = result + (legend != null ? legend.hashCode() : 0);
        result = 31 * result + (projectChart != null ? projectChart.hashCode() : 0);
        result = 31 * result + (tableRenderingMode != null ? tableRenderingMode.hashCode() : 0);
        return result;
    }

    /**
     * Casts the holder and forwards it through setIndexed to the base handler.
     */
    @Override
    public void onVisibilityStateChanged(int index, Object holder) {
        setIndexed(index, (BindingHolder) holder);
    }

    /**
     * Casts the holder so that the BindingHolder overload below is chosen at compile time. That
     * overload calls super.unbind.
     */
    @Override
    public void unbind(Object dataBindingHolder) {
        unbind((BindingHolder) dataBindingHolder);
    }

    @Override
    public String toString() {
        // Prints all three fields before the base description.
        return "SummaryTableItemModel_{" +
                "legend=" + legend +
                ", projectChart=" + projectChart +
                ", tableRenderingMode=" + tableRenderingMode +
                "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
