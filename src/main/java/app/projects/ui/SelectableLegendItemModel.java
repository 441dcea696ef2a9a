/*
 * Epoxy list model for a chart legend entry that can be toggled, built on LegendItemModel. The
 * setters store the legend, the selected state (through setIsSelected) and a one-argument
 * callback, each after onMutation(), and return this. addTo registers through
 * addWithDebugValidation, and the bind hooks compare against that state with
 * validateStateHasNotChangedSinceAdded. The visibility overrides loop through setBounds and
 * setIndexed back to the base handlers. equals and hashCode use the legend, the selected state and
 * the callback presence.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function1;
import app.activity.ProjectChart;
import viewbinding.BindingHolder;

/**
 * A Model object for items that represent a selectable legend entry.
 */
public class SelectableLegendItemModel extends LegendItemModel implements com.airbnb.epoxy.GeneratedModel, SelectableLegendItemModelBuilder {



    /**
     * Epoxy calls this before binding. A holder that is not a BindingHolder makes the cast throw.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object bindingHolder, int previouslyBoundModelPosition) {
        reportModelChangedBeforeBind(holder, (BindingHolder) bindingHolder, previouslyBoundModelPosition);
    }

    /**
     * Reads the selected state back through getSelectedValue. equals, hashCode and toString depend
     * on it.
     */
    public boolean isSelected() {
        return getSelectedValue();
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController collector) {
        // Base add first, then the debug-validation add that the bind checks rely on.
        super.addTo(collector);
        addWithDebugValidation(collector);
    }

    @Override
    public void handlePostBind(Object bindingHolder, int previouslyBoundModelPosition) {
        // Runs after binding to catch changes the bind made.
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
    public SelectableLegendItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SelectableLegendItemModel setKey(CharSequence key) {
        // The key becomes the Epoxy id that identifies the entry between list updates. This setter
        // skips onMutation().
        super.id(key);
        return this;
    }

    @Override
    public SelectableLegendItemModel setSelected(boolean selected) {
        onMutation();
        // Stored through the inherited setIsSelected, and read back by isSelected().
        super.setIsSelected(selected);
        return this;
    }

    @Override
    public SelectableLegendItemModel setLegend(ProjectChart.Legend legend) {
        onMutation();
        this.legend = legend;
        return this;
    }

    @Override
    public SelectableLegendItemModel setListener(Function1 Listener) {
        onMutation();
        // Only whether the callback is null affects equals and hashCode.
        this.onClicked = Listener;
        return this;
    }

    public void setBounds(float left, float top, int width, int height, BindingHolder holder) {
        // Calls the base handler through super. Calling the override on this class would loop back
        // here.
        super.onVisibilityChanged(left, top, width, height, holder);
    }

    public void setIndexed(int index, BindingHolder holder) {
        // Goes to the base handler through super, which keeps the override below from recursing.
        super.onVisibilityStateChanged(index, holder);
    }

    /**
     * Equal when the base state matches, the legends are equal or both null, the selected states
     * agree, and both or neither have a callback.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SelectableLegendItemModel)) return false;
        if (!super.equals(o)) return false;
        SelectableLegendItemModel that = (SelectableLegendItemModel) o;
        if (legend != null ? !legend.equals(that.legend) : that.legend != null) return false;
        if (isSelected() != that.isSelected()) return false;
        return (onClicked == null) == (that.onClicked == null);
    }

    /**
     * Reaches the base handler by way of setBounds.
     */
    @Override
    public void onVisibilityChanged(final float left, final float top, final int width, final int height, BindingHolder holder) {
        setBounds(left, top, width, height, (BindingHolder) holder);
    }

    @Override
    public int hashCode() {
        // Seed: base hash times 28629151 plus the legend hash. Each later flag multiplies the
        // running value by 31 and adds 0 or 1. Example: a seed of 3, selected, with no callback
        // gives 94, then 2914.
        int result = super.hashCode() * 28629151;
        result = result + (legend != null ? legend.hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (onClicked != null ? 1 : 0);
        return result;
    }

    /**
     * Reaches the base handler through setIndexed, which calls super.
     */
    @Override
    public void onVisibilityStateChanged(int index, BindingHolder holder) {
        setIndexed(index, (BindingHolder) holder);
    }

    @Override
    public String toString() {
        // Prints the legend and selected state before the base description. The callback is left
        // out.
        return "SelectableLegendItemModel_{" +
                "legend=" + legend +
                ", isSelected=" + isSelected() +
                "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
