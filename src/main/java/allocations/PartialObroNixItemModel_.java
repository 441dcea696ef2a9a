/*
 * Epoxy model for a selectable item row holding a SearchSuggestion, a selected flag and a click
 * callback. Setters that change compared state call onMutation before writing. addTo records the
 * model's hash code, and the bind hooks compare the current hash with it, so changes to selection,
 * the selected flag or whether onClicked is present are reported.
 */
package allocations;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.functions.Function1;

import app.forms.SearchSuggestion;
import viewbinding.BindingHolder;

public class PartialObroNixItemModel_ extends PartialObroNixItemModel implements GeneratedModel, PartialObroNixItemModelBuilder {
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The recorded hash covers selection, isSelected() and onClicked presence, and both bind
        // checks compare against it.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int i) {
        // The cast requires a BindingHolder; any other type throws ClassCastException.
        rejectChangeBeforeBind(holder, (BindingHolder) object, i);
    }

    @Override
    public void handlePostBind(Object object, int i) {
        rejectChangeDuringBind((BindingHolder) object, i);
    }

    public void rejectChangeDuringBind(BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void rejectChangeBeforeBind(EpoxyViewHolder holder, BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public boolean isSelected() {
        // Reads the flag held by the superclass; equals, hashCode and toString go through this
        // getter.
        return super.isSelected();
    }

    @Override
    public PartialObroNixItemModel_ setCreateSelection(SearchSuggestion createSelection) {
        // onMutation() runs before the field is written. Keep it first in each setter that alters compared
        // state.
        onMutation();
        // The SearchSuggestion is stored in selection.
        this.selection = createSelection;
        return this;
    }

    @Override
    public PartialObroNixItemModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public PartialObroNixItemModel_ setKey(CharSequence charSequence) {
        // The key becomes the model id through id(CharSequence); no field is written.
        super.id(charSequence);
        return this;
    }

    @Override
    public PartialObroNixItemModel_ setSelected(boolean isSelected) {
        onMutation();
        // The flag lives in the superclass and is written through setIsSelected.
        super.setIsSelected(isSelected);
        return this;
    }

    @Override
    public PartialObroNixItemModel_ setOnClick(Function1 onClick) {
        onMutation();
        // Only whether onClicked is null reaches equals and hashCode.
        this.onClicked = onClick;
        return this;
    }

    public void handleVisibilityChanged(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
        super.onVisibilityChanged(f, f2, i, i2, bindingHolder);
    }

    public void handleVisibilityStateChanged(int i, BindingHolder bindingHolder) {
        super.onVisibilityStateChanged(i, bindingHolder);
    }




    @Override
    public void unbind(BindingHolder bindingHolder) {
        super.unbind(bindingHolder);
    }

    @Override
    public boolean equals(Object other) {
        // selection is compared by value, and the flag through isSelected(). onClicked is compared
        // only by presence, so a new lambda each rebuild keeps the model equal.
        if (other == this) {
            return true;
        }
        if (!(other instanceof PartialObroNixItemModel_)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        PartialObroNixItemModel_ that = (PartialObroNixItemModel_) other;
        if (selection != null ? !selection.equals(that.selection) : that.selection != null) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        if ((onClicked == null) != (that.onClicked == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example with a superclass hash and a selection hash of 0: selected with onClicked gives
        // 1 then 32; not selected with onClicked gives 0 then 1; selected without onClicked gives
        // 1 then 31.
        int result = super.hashCode() * 28629151;
        result = result + (selection != null ? selection.hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (onClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // selection is printed under the label createSelection; onClicked is omitted.
        return "PartialObroNixItemModel_{" +
                "createSelection=" + selection +
                ", isSelected=" + isSelected() +
                "}" +
                super.toString();
    }
}
