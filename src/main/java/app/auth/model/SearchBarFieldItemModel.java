/*
 * Epoxy model for a search text field, built on SearchBarModel with a layout resource given at
 * construction. query stores the text and onChange stores the text-change callback, each after
 * onMutation so that edits made after the model is added are caught. Bind hooks verify the model
 * is unchanged since it was added. equals and hashCode compare the text by value and the callback
 * by presence, which decides when Epoxy rebinds the field.
 */
package app.auth.model;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class SearchBarFieldItemModel extends SearchBarModel
        implements com.airbnb.epoxy.GeneratedModel, SearchBarFieldModelBuilder {

    /**
     * The layout resource goes to SearchBarModel unchanged.
     */
    public SearchBarFieldItemModel(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public SearchBarFieldItemModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public SearchBarFieldItemModel setKey(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public SearchBarFieldItemModel onChange(Function1 function1) {
        // onMutation must come before the write, so that a model already added to a controller is
        // rejected before its state changes.
        onMutation();
        super.setOnTextChanged(function1);
        return this;
    }

    @Override
    public SearchBarFieldItemModel query(String s) {
        onMutation();
        // Text is stored through setText. getText then reports it in toString, equals and
        // hashCode.
        super.setText(s);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        // Epoxy calls this before bind, passing the adapter position used in any validation error.
        bindUnbound(viewHolder, (BindingHolder) object, position);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        bindChanged((BindingHolder) object, position);
    }




    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

    public void bindChanged(BindingHolder holder, int previouslyBoundPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", previouslyBoundPosition);
    }

    public void bindUnbound(com.airbnb.epoxy.EpoxyViewHolder modelsBefore, BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void layoutChanged(float e, float e1, int i, int i1, BindingHolder holder) {
        super.onVisibilityChanged(e, e1, i, i1, holder);
    }

    public void sizeChanged(int previousWidth, BindingHolder holder) {
        super.onVisibilityStateChanged(previousWidth, holder);
    }

    @Override
    public String toString() {
        return "SearchBarFieldItemModel_{query=" + getText()
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchBarFieldItemModel)) return false;
        if (!super.equals(o)) return false;

        SearchBarModel that = (SearchBarFieldItemModel) o;

        // Text compares with equals, and two null texts count as equal. For example, "ab" and "ab"
        // match, while null and "" do not.
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
        // Callbacks count as equal whenever both are set, or both unset, whatever their code.
        if ((getOnTextChanged() == null) != (that.getOnTextChanged() == null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null text contributes 0. The callback then adds 1 if present, after the running hash
        // is multiplied by 31.
        result = 28629151 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (getOnTextChanged() != null ? 1 : 0);
        return result;
    }
}
