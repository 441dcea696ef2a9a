/*
 * Epoxy list model for a chip, adding fluent setters for title, label, icon and click callback on
 * top of ChipItemModel. Property setters call onMutation() before writing, so under Epoxy's debug
 * validation a change made after the model is added fails at once. addTo records the model's hash,
 * and handlePreBind and handlePostBind compare the current hash with it. equals and hashCode read
 * the same fields so equal models hash alike.
 */
package app.auth.model;

import kotlin.jvm.functions.Function0;
import viewbinding.BindingHolder;

public class ChipItemModel2 extends ChipItemModel implements com.airbnb.epoxy.GeneratedModel, SettingsItemModelBuilder {

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object,
                    int position) {
        // The cast requires the bound object to be a BindingHolder; any other type throws
        // ClassCastException before validation runs.
        onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);

    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
        super.addTo(modelCollector);
        // Runs after super.addTo and stores the controller and current hashCode that the later
        // validate calls compare with.
        addWithDebugValidation(modelCollector);
    }

    @SuppressWarnings("unused")
    public void onModelChangedDuringBind(BindingHolder object, int position) {
        // With Epoxy debug validation on, throws if hashCode now differs from the value recorded
        // in addTo, meaning a field changed while binding.
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(
            Object object, int position) {
        onModelChangedDuringBind((BindingHolder) object, position);
    }

    @SuppressWarnings("unused")
    public void onModelChangedBeforeBind(
            com.airbnb.epoxy.EpoxyViewHolder viewHolder,
            BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ChipItemModel2 iconRes(Integer iconRes) {
        // Unlike setKey and W4, every property setter here calls onMutation() before writing the field.
        onMutation();
        super.setIconRes(iconRes);
        return this;
    }

    @Override
    public ChipItemModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ChipItemModel2 setKey(CharSequence key) {
        // The key goes to Epoxy's CharSequence id overload, which hashes the text into the long id
        // and replaces any id set before.
        super.id(key);
        return this;
    }

    @Override
    public ChipItemModel2 onClick(Function0 onClick) {
        onMutation();
        super.setOnClick(onClick);
        return this;
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onBoundsChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth,    BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onBindIndex(int position, BindingHolder object) {
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    public ChipItemModel2 label(String label) {
        onMutation();
        super.setLabel(label);
        return this;
    }

    @Override
    public ChipItemModel2 title(String title) {
        onMutation();
        super.setTitle(title);
        return this;
    }

    @Override
    @SuppressWarnings({"deprecation", "unchecked"})
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChipItemModel2)) return false;
        if (!super.equals(o)) return false;

        ChipItemModel that = (ChipItemModel2) o;

        // Null-safe comparison: two null titles are equal, a null and a non-null title are not;
        // label and icon follow the same pattern.
        if ((getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null))
            return false;
        if ((getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null))
            return false;
        if ((getIconRes() != null ? !getIconRes().equals(that.getIconRes())
                : that.getIconRes() != null)) return false;
        // Callbacks count only as present or absent, matching the 1 or 0 term in hashCode, so a
        // fresh lambda leaves the models equal.
        return (getOnClick() == null) == (that.getOnClick() == null);
    }


    @Override
    public int hashCode() {
        // 923521 is 31^4. With title, label and icon null and onClick set, the four steps yield
        // super.hashCode() times 31^8 plus 1, wrapping on int overflow.
        int result = super.hashCode() * 923521;
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
        result = 31 * result + (getIconRes() != null ? getIconRes().hashCode() : 0);
        result = 31 * result + (getOnClick() != null ? 1 : 0);
        return result;
    }



    @Override
    public String toString() {
        // The label is printed as text and iconRes as icon; the click callback is left out.
        return "ChipItemModel_{"
               + "title=" + getTitle()
               + ", text=" + getLabel()
               + ", icon=" + getIconRes()
               + "}"
               + super.toString();
    }
}
