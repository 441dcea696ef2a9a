/*
 * Epoxy list item model for a project name text field. It carries the text, an invalid-value flag
 * and a change callback, and reads maxLength and invalidateText from the TextFieldModel base.
 * Setters call onMutation first and return this for chaining, and the bind hooks check that the
 * model was not changed after it was added. Equality and hashing cover the text and flags but
 * treat the callback only as present or absent, so a new callback alone does not make the model
 * differ.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function1;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.auth.model.TextFieldModel;
import viewbinding.BindingHolder;

public class ProjectNameItemModel extends ProjectNameModelBase implements GeneratedModel, ProjectNameModelBuilder {
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object o, int i) {
        checkChangedBeforeBind(epoxyViewHolder, (BindingHolder) o, i);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePostBind(Object o, int i) {
        checkChangedDuringBind((BindingHolder) o, i);
    }

    public void checkChangedDuringBind(BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void checkChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public ProjectNameItemModel hasInvalidValue(boolean z) {
        onMutation();
        super.setHasInvalidValue(z);
        return this;
    }

    @Override
    public ProjectNameItemModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public ProjectNameItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public ProjectNameItemModel setOnChange(Function1 function1) {
        onMutation();
        this.onChange = function1;
        return this;
    }

    public void onHolderVisibilityChanged(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
        super.onVisibilityChanged(f, f2, i, i2, bindingHolder);
    }

    public void onHolderVisibilityStateChanged(int i, BindingHolder bindingHolder) {
        super.onVisibilityStateChanged(i, bindingHolder);
    }

    @Override
    public ProjectNameItemModel setName(String str) {
        onMutation();
        // Writes the inherited text field that equals, hashCode and toString read. A null name is
        // stored and later compared null-safely.
        this.text = str;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProjectNameItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TextFieldModel other = (ProjectNameItemModel) obj;
        String str = this.text;
        // Null-safe comparison: a null text matches only another null text.
        if (str != null ? !str.equals(other.text) : other.text != null) {
            return false;
        }
        if (getMaxLength() != other.getMaxLength()) {
            return false;
        }
        if (hasInvalidValue() != other.hasInvalidValue()) {
            return false;
        }
        if (isInvalidateText() != other.isInvalidateText()) {
            return false;
        }
        // Only presence is compared, so swapping one callback for another keeps the models equal.
        return (this.onChange == null) == (other.onChange == null);
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, BindingHolder o) {
        // Routes the base visibility callback through onHolderVisibilityChanged, which calls the
        // superclass version, so there is no recursion.
        onHolderVisibilityChanged(f, f2, i, i2, (BindingHolder) o);
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 28629151;
        String str = this.text;
        // Example: super hash 0, text null, maxLength 50, invalid true, invalidateText false,
        // callback set gives ((((0+0)*31+50)*31+1)*31+0)*31+1 = 1490512.
        return ((((hashCode + (str != null ? str.hashCode() : 0)) * 31 + getMaxLength()) * 31 + (hasInvalidValue() ? 1 : 0)) * 31 + (isInvalidateText() ? 1 : 0)) * 31
                + (this.onChange != null ? 1 : 0);
    }

    @Override
    public void onVisibilityStateChanged(int i, BindingHolder o) {
        onHolderVisibilityStateChanged(i, (BindingHolder) o);
    }

    @Override
    public void unbind(BindingHolder o) {
        // Goes through z5, which passes the holder to the superclass unbind.
        z5(o);
    }

    @Override
    public String toString() {
        // The callback is left out of the text.
        return "ProjectNameItemModel_{text=" + this.text + ", maxLength=" + getMaxLength() + ", hasInvalidValue=" + hasInvalidValue()
                + ", invalidateText=" + isInvalidateText() + "}" + super.toString();
    }

    public void z5(BindingHolder bindingHolder) {
        super.unbind(bindingHolder);
    }
}
