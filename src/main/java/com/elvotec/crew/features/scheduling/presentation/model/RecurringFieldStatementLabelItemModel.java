/*
 * Makes StatementLabelModel an Epoxy list row whose only content is its text, set through setLabel
 * and forwarded to the base setText. The setter calls onMutation() first, and addTo adds the model
 * and then records its state. Both bind hooks check that state against hashCode(), so the text
 * must not change once the model is in a controller.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import viewbinding.BindingHolder;

public class RecurringFieldStatementLabelItemModel extends StatementLabelModel
        implements GeneratedModel<BindingHolder>, RecurringFieldStatementLabelItemModelBuilder {

    @Override
    public void handlePostBind(BindingHolder object, int position) {
        // Catches a change made during binding, such as setLabel called from inside bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RecurringFieldStatementLabelItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RecurringFieldStatementLabelItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RecurringFieldStatementLabelItemModel setLabel(String label) {
        onMutation();
        // onMutation() comes before setText, so a refused change leaves the text as it was.
        super.setText(label);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so the recorded state matches what the controller holds.
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RecurringFieldStatementLabelItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RecurringFieldStatementLabelItemModel that = (RecurringFieldStatementLabelItemModel) o;
        // Texts compare with equals and null-safely: two nulls match, while a null against any
        // string does not.
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null text adds 0, so with super.hashCode() 2 the result is 2 * 28629151 = 57258302.
        return super.hashCode() * 28629151 + (getText() != null ? getText().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RecurringFieldStatementLabelItemModel_{label=" + getText() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }
}
