package app.auth.model;

import viewbinding.BindingHolder;

/**
 * Chainable section header model holding a title and a subtitle resource id.
 */
public class SectionHeaderModel extends HeaderSectionModel
        implements com.airbnb.epoxy.G_2, SectionHeaderModelBuilder {

    @Override
    public SectionHeaderModel W4(long l) {
        super.W4(l);
        return this;
    }

    @Override
    public SectionHeaderModel setKey(CharSequence charSequence) {
        super.X4(charSequence);
        return this;
    }

    @Override
    public SectionHeaderModel spans(Number... numberArr) {
        super.Z4(numberArr);
        return this;
    }

    /**
     * labelRes stores into the subtitle slot.
     */
    @Override
    public SectionHeaderModel labelRes(int labelRes) {
        e5();
        super.setSubtitleRes(labelRes);
        return this;
    }

    /**
     * infoRes stores into the title slot.
     */
    @Override
    public SectionHeaderModel infoRes(int infoRes) {
        e5();
        super.setTitleRes(infoRes);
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
        return "SectionHeaderModel_{"
                + "labelId=" + getTitleRes()
                + ", infoId=" + getSubtitleRes()
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SectionHeaderModel)) return false;
        if (!super.equals(o)) return false;

        SectionHeaderModel that = (SectionHeaderModel) o;

        // Both resource ids must match; ids are compared as plain ints.
        if (getTitleRes() != that.getTitleRes()) return false;
        if (getSubtitleRes() != that.getSubtitleRes()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 28629151 is 31^5; the second id is mixed in with 31.
        result = 28629151 * result + getTitleRes();
        result = 31 * result + getSubtitleRes();
        return result;
    }
}
