package app.auth.model;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

/**
 * Chainable builder over FilterModel; each setter returns this.
 */
public class FilterItemModel extends FilterModel
        implements com.airbnb.epoxy.G_2, ActionItemModelBuilder {

    @Override
    public void J4(com.airbnb.epoxy.p_2 controller) {
        super.J4(controller);
        K4(controller);
    }

    @Override
    public FilterItemModel W4(long l) {
        super.W4(l);
        return this;
    }

    @Override
    public FilterItemModel setKey(CharSequence charSequence) {
        super.X4(charSequence);
        return this;
    }

    @Override
    public FilterItemModel setOnSelectionChanged(Function1 function1) {
        e5();
        this.onClicked = function1;
        return this;
    }

    @Override
    public FilterItemModel setLabel(String s) {
        e5();
        // The label string is stored in value, which toString, equals and hashCode all read.
        this.value = s;
        return this;
    }

    @Override
    public FilterItemModel setIconResId(int iconResId) {
        e5();
        super.setIconRes(iconResId);
        return this;
    }

    /**
     * The holder arrives untyped. A holder of any type other than BindingHolder fails here with
     * ClassCastException.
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
        return "FilterItemModel_{labelId=" + getLabelRes()
                + ", value=" + value + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FilterItemModel)) return false;
        if (!super.equals(o)) return false;

        FilterModel that = (FilterItemModel) o;

        if (getLabelRes() != that.getLabelRes()) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        // Only whether a listener is set counts, not which one, so replacing one lambda with
        // another leaves the model equal.
        if ((onClicked == null) != (that.onClicked == null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 28629151 is 31^5. Later fields use plain 31.
        result = 28629151 * result + getLabelRes();
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (onClicked != null ? 1 : 0);
        return result;
    }
}
