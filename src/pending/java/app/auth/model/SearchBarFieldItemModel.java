package app.auth.model;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

/**
 * Chainable search bar model. query and onChange store the text and listener in the superclass.
 */
public class SearchBarFieldItemModel extends SearchBarModel
        implements com.airbnb.epoxy.G_2, SearchBarFieldModelBuilder {

    public SearchBarFieldItemModel(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public SearchBarFieldItemModel W4(long l) {
        super.W4(l);
        return this;
    }

    @Override
    public SearchBarFieldItemModel setKey(CharSequence charSequence) {
        super.X4(charSequence);
        return this;
    }

    /**
     * The listener is stored through setOnTextChanged, so equals sees only whether one is set.
     */
    @Override
    public SearchBarFieldItemModel onChange(Function1 function1) {
        e5();
        super.setOnTextChanged(function1);
        return this;
    }

    /**
     * The query is stored as the text, which toString, equals and hashCode read through getText.
     */
    @Override
    public SearchBarFieldItemModel query(String s) {
        e5();
        super.setText(s);
        return this;
    }

    @Override
    public void J4(com.airbnb.epoxy.p_2 controller) {
        super.J4(controller);
        K4(controller);
    }

    /**
     * The untyped holder is cast to BindingHolder; any other type throws ClassCastException.
     */
    @Override
    public void A4(com.airbnb.epoxy.C_2 viewHolder, Object object, int position) {
        bindUnbound(viewHolder, (BindingHolder) object, position);
    }

    @Override
    public void K0(Object object, int position) {
        bindChanged((BindingHolder) object, position);
    }

    @Override
    public void h5(float e, float e1, int i, int i1, Object object) {
        layoutChanged(e, e1, i, i1, (BindingHolder) object);
    }

    @Override
    public void i5(int i, Object object) {
        sizeChanged(i, (BindingHolder) object);
    }

    @Override
    public void m5(Object object) {
        unbind((BindingHolder) object);
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

    public void bindChanged(BindingHolder holder, int previouslyBoundPosition) {
        n5("The model was changed during the bind call.", previouslyBoundPosition);
    }

    public void bindUnbound(com.airbnb.epoxy.C_2 modelsBefore, BindingHolder holder, int position) {
        n5("The model was changed between being added to the controller and being bound.", position);
    }

    public void layoutChanged(float e, float e1, int i, int i1, BindingHolder holder) {
        super.v5(e, e1, i, i1, holder);
    }

    public void sizeChanged(int previousWidth, BindingHolder holder) {
        super.w5(previousWidth, holder);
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

        // The text is compared by value, and a null text equals only another null.
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
        // Listener identity is ignored; only whether one is set counts.
        if ((getOnTextChanged() == null) != (that.getOnTextChanged() == null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 28629151 is 31^5; a null text adds 0.
        result = 28629151 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (getOnTextChanged() != null ? 1 : 0);
        return result;
    }
}
