/*
 * Epoxy model for a section header, built on HeaderSectionModel. labelRes and infoRes store two
 * resource ids through the parent's subtitle and title setters. spans passes its numbers to the
 * parent as the model id. As in the other models, each setter calls onMutation first, addTo adds
 * the model and then validates, and the bind hooks check the hash is unchanged. Equality and
 * hashing cover both resource ids.
 */
package app.auth.model;

import viewbinding.BindingHolder;

public class SectionHeaderModel extends HeaderSectionModel
        implements com.airbnb.epoxy.GeneratedModel, SectionHeaderModelBuilder {

    @Override
    public SectionHeaderModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public SectionHeaderModel setKey(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public SectionHeaderModel spans(Number... numberArr) {
        // The numbers are given to id, so they identify the model and do not set any span value.
        super.id(numberArr);
        return this;
    }

    @Override
    public SectionHeaderModel labelRes(int labelRes) {
        onMutation();
        // labelRes writes the subtitle resource, so getSubtitleRes returns this value.
        super.setSubtitleRes(labelRes);
        return this;
    }

    @Override
    public SectionHeaderModel infoRes(int infoRes) {
        onMutation();
        // infoRes writes the title resource, so getTitleRes returns this value.
        super.setTitleRes(infoRes);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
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

        // Both ids must match, and they are compared as plain ints, so 0 matches only 0.
        if (getTitleRes() != that.getTitleRes()) return false;
        if (getSubtitleRes() != that.getSubtitleRes()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The title id is added after scaling the parent hash by a large constant, and the
        // subtitle id is added after multiplying by 31.
        result = 28629151 * result + getTitleRes();
        result = 31 * result + getSubtitleRes();
        return result;
    }
}
