/*
 * Backs a customer name text input row in an Epoxy list and rejects changes made after the row has
 * been given to a controller. Setters that touch shown state run onMutation, addTo records a
 * baseline through addWithDebugValidation, and the bind hooks then compare hashCode with that
 * baseline and throw if it has moved. Equality covers the inherited text field settings plus the
 * text, so rows with the same content but different callback instances count as equal.
 */
package app.forms;

import app.auth.model.TextInputFieldModel;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

/**
 * readOnly, setOnChanged and setText call onMutation() before storing. id and W4 do not.
 */
public class CustomerNameItemModel extends TextItemBaseModel implements com.airbnb.epoxy.GeneratedModel, CustomerNameItemBuilder {
    /**
     * The incoming holder must be a BindingHolder, or the cast fails.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, Object holder, int position) {
        throwChangedBeforeBind(previouslyBoundModel, (BindingHolder) holder, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController _modelCollector) {
        super.addTo(_modelCollector);
        addWithDebugValidation(_modelCollector);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        throwChangedDuringBind((BindingHolder) holder, position);
    }

    /**
     * Runs after binding; if the bind itself changed the model's hashed state, this check throws
     * with the given message.
     */
    public void throwChangedDuringBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void throwChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, BindingHolder holder,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CustomerNameItemModel readOnly(boolean readOnly) {
        onMutation();
        // Read-only state is held by the superclass, so it goes through setReadOnly.
        super.setReadOnly(readOnly);
        return this;
    }

    @Override
    public CustomerNameItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CustomerNameItemModel id(CharSequence id) {
        // Epoxy turns the character sequence into a numeric id; returning this keeps the concrete
        // type for chained calls.
        super.id(id);
        return this;
    }

    @Override
    public CustomerNameItemModel setOnChanged(Function1 onChanged) {
        onMutation();
        // Only whether onChanged is null enters equals and hashCode, so a fresh lambda on each
        // build leaves the row equal.
        this.onChanged = onChanged;
        return this;
    }

    public void visibilityChangedTyped(float percentVisibleHeight, float percentVisibleWidth,
            int visibilityLeft, int visibilityRight, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibilityLeft, visibilityRight, holder);
    }

    public void visibilityStateChangedTyped(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public CustomerNameItemModel setText(String text) {
        onMutation();
        this.text = text;
        return this;
    }

    /**
     * Compares superclass state, text, getMaxLength(), hasInfoIcon(), getForceUpdate() and whether
     * onChanged is set. A null text matches only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CustomerNameItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TextInputFieldModel that = (CustomerNameItemModel) o;
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        if (getMaxLength() != that.getMaxLength()) {
            return false;
        }
        if (hasInfoIcon() != that.hasInfoIcon()) {
            return false;
        }
        if (getForceUpdate() != that.getForceUpdate()) {
            return false;
        }
        return (onChanged == null) == (that.onChanged == null);
    }


    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power
        int result = super.hashCode() * 28629151;
        // Worked case: with a superclass hash h, null text, a max length of 10, both flags false
        // and no callback, all steps give h × 31^9 + 297910, wrapping on overflow.
        result = result + (text != null ? text.hashCode() : 0);
        result = 31 * result + getMaxLength();
        result = 31 * result + (hasInfoIcon() ? 1 : 0);
        result = 31 * result + (getForceUpdate() ? 1 : 0);
        result = 31 * result + (onChanged != null ? 1 : 0);
        return result;
    }



    /**
     * getForceUpdate() prints as invalidateText and hasInfoIcon() as hasInvalidValue. onChanged is
     * left out.
     */
    @Override
    public String toString() {
        return "CustomerNameItemModel_{"
                + "text=" + text
                + ", maxLength=" + getMaxLength()
                + ", hasInvalidValue=" + hasInfoIcon()
                + ", invalidateText=" + getForceUpdate()
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
