package app.auth.model;

import viewbinding.BindingHolder;

/**
 * Chainable builder over InfoFieldModel, keyed by the label passed at construction.
 */
public class InfoLabelItemModel extends InfoFieldModel
        implements com.airbnb.epoxy.G_2, InfoLabelItemModelBuilder {

    public InfoLabelItemModel(int initialLabel) {
        super(initialLabel);
    }

    @Override
    public InfoLabelItemModel W4(long l) {
        super.W4(l);
        return this;
    }

    @Override
    public InfoLabelItemModel setKey(CharSequence charSequence) {
        super.X4(charSequence);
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
        // Adds no fields of its own; the rest of the text comes from the superclass.
        return "InfoLabelItemModel_{}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof InfoLabelItemModel)) return false;
        if (!super.equals(o)) return false;

        InfoFieldModel that = (InfoLabelItemModel) o;

        // Only whether a click action is set counts, not which one, so replacing it keeps the
        // model equal.
        if ((getClickAction() == null) != (that.getClickAction() == null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 28629151 is 31^5; the presence flag adds 1 or 0.
        result = 28629151 * result + (getClickAction() != null ? 1 : 0);
        return result;
    }
}
