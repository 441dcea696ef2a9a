/*
 * Epoxy model for a labelled percentage slider, extending PercentageSliderItemModel with chainable
 * setters. Each setter calls onMutation and then writes to a parent field under a different name.
 * The value, label, data index and expanded flag land in percent, label2, value and enabled, and
 * the two formatters land in onChanged and onExpand. The bind hooks compare the current state with
 * the state when added. Equality and hashing cover the label, percent, value, enabled flag and
 * whether each formatter is set.
 */
package app.ui.split;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.functions.Function1;

public class PercentageSliderItemModel2 extends PercentageSliderItemModel implements GeneratedModel, PercentageSliderModelBuilder {


    @Override
    public PercentageSliderItemModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PercentageSliderItemModel2 id(CharSequence key) {
        super.id(key);
        return this;
    }

    public void handleVisibilityStateChanged(int position, BindingHolder holder) {
        super.onVisibilityStateChanged(position, holder);
    }

    public void handleVisibilityChanged(float f, float f2, int i, int i2, BindingHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        validateAfterBind((BindingHolder) obj, i);
    }


    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        validateBeforeBind(viewHolder, (BindingHolder) obj, i);
    }

    @Override
    public PercentageSliderItemModel2 setValueFormatter(Function1 function1) {
        onMutation();
        this.onChanged = function1;
        return this;
    }

    @Override
    public PercentageSliderItemModel2 setLabelFormatter(Function1 function1) {
        onMutation();
        this.onExpand = function1;
        return this;
    }

    @Override
    public PercentageSliderItemModel2 setValue(float value) {
        onMutation();
        super.setPercent(value);
        return this;
    }

    @Override
    public PercentageSliderItemModel2 setLabel(String label) {
        onMutation();
        super.setLabel2(label);
        return this;
    }

    @Override
    public PercentageSliderItemModel2 setDataIndex(int dataIndex) {
        onMutation();
        super.setValue(dataIndex);
        return this;
    }

    @Override
    public PercentageSliderItemModel2 setExpanded(boolean expanded) {
        onMutation();
        super.setEnabled(expanded);
        return this;
    }

    public void validateBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public void validateAfterBind(BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public String toString() {
        return "PercentageSliderItemModel_{label=" + getLabel() + ", value=" + getPercent() + ", dataIndex=" + getValue() + ", expanded=" + isEnabled() + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PercentageSliderItemModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PercentageSliderItemModel other = (PercentageSliderItemModel2) o;
        other.getClass();
        if (getLabel() != null) {
            if (!getLabel().equals(other.getLabel())) {
                return false;
            }
        } else if (other.getLabel() != null) {
            return false;
        }
        // Float.compare treats two NaN values as equal and treats 0.0f and -0.0f as different,
        // unlike ==.
        if (Float.compare(other.getPercent(), getPercent()) != 0) {
            return false;
        }
        if (getValue() != other.getValue()) {
            return false;
        }
        if (isEnabled() != other.isEnabled()) {
            return false;
        }
        // Compares only whether each function is set, not which function it is.
        if ((this.onChanged == null) != (other.onChanged == null)) {
            return false;
        }
        return (this.onExpand == null) == (other.onExpand == null);
    }

    @Override
    public int hashCode() {
        // Folds in each field with factor 31. A percent of 0.0f, or -0.0f since it equals 0.0f
        // under !=, adds 0 instead of its bits. Booleans and function presence add 1 or 0. With a
        // parent hash of 0 and every field zero, null or false, the result is 0.
        return (((((((((((super.hashCode() * 28629151) + (getLabel() != null ? getLabel().hashCode() : 0)) * 31) + (getPercent() != 0.0f ? Float.floatToIntBits(getPercent()) : 0)) * 31) + getValue()) * 31) + (isEnabled() ? 1 : 0)) * 31) + (this.onChanged != null ? 1 : 0)) * 31) + (this.onExpand != null ? 1 : 0);
    }
}
