/*
 * Epoxy list model for a header row holding one text value, built on TextItemModel. Callers chain
 * text() and id(). addTo registers the model with a controller, and the pre- and post-bind hooks
 * check that its state still matches what it was when added. Equality and hashing add the text to
 * the parent's values, and those checks and Epoxy's diffing compare them.
 */
package app.ui.split;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

public class HeaderTextItemModel extends TextItemModel implements GeneratedModel, HeaderTextModelBuilder {


    @Override
    public HeaderTextItemModel id(long id) {
        // Returns this typed as the subclass, so chained calls keep the header setters.
        super.id(id);
        return this;
    }

    @Override
    public HeaderTextItemModel id(CharSequence key) {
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
        // Runs after the parent has added the model, so Epoxy's debug check has the as-added state
        // to compare against at bind time.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        // Epoxy passes the holder as Object, and the cast assumes it is always a BindingHolder.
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
    public HeaderTextItemModel text(String text) {
        // Every setter here calls onMutation() before it writes; keep that order in new setters.
        onMutation();
        super.setText(text);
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
        return "HeaderTextItemModel_{text=" + getText() + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HeaderTextItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HeaderTextItemModel other = (HeaderTextItemModel) o;
        other.getClass();
        // Null-safe text comparison: two null texts count as equal, and a null and a non-null text
        // do not.
        if (getText() != null) {
            if (!getText().equals(other.getText())) {
                return false;
            }
        } else if (other.getText() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Scales the parent hash, then adds the text hash; a null text adds 0, so a parent hash of
        // 2 with null text gives 57258302.
        return (super.hashCode() * 28629151) + (getText() != null ? getText().hashCode() : 0);
    }
}
