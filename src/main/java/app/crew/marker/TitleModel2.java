/*
 * Epoxy list model for a title row with a title, optional subtitle, a boolean that selects the
 * alternate icon and a close callback, built on TitleModel. Each setter runs onMutation, stores
 * its value and returns this model; subtitle and the parent flag go through superclass setters
 * rather than fields here. equals and hashCode use the superclass state, title, subtitle and the
 * icon flag, but check the close callback only for being set or not. Setters must all precede
 * addTo, after which the bind hooks fail on any change.
 */
package app.crew.marker;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

import viewbinding.BindingHolder;

public class TitleModel2 extends TitleModel implements GeneratedModel<BindingHolder>, TitleModelBuilder {
    @Override
    public boolean getUseAltIcon() {
        return super.getUseAltIcon();
    }

    @Override
    public TitleModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TitleModel2 id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TitleModel2 title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public TitleModel2 subtitle(String subtitle) {
        onMutation();
        super.setSubtitle(subtitle);
        return this;
    }

    @Override
    public TitleModel2 parent(boolean isParent) {
        // parent(true) is stored as the superclass's alternate-icon flag; toString later reports
        // the same value as isParent.
        onMutation();
        super.setUseAltIcon(isParent);
        return this;
    }

    @Override
    public TitleModel2 clickListener(Function0 clickListener) {
        onMutation();
        this.onCloseClicked = clickListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int previouslyVisibleItem, BindingHolder object) {
        super.onVisibilityStateChanged(previouslyVisibleItem, object);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TitleModel2)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        TitleModel2 that = (TitleModel2) other;
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            return false;
        }
        if (getSubtitle() != null) {
            if (!getSubtitle().equals(that.getSubtitle())) {
                return false;
            }
        } else if (that.getSubtitle() != null) {
            return false;
        }
        // Booleans are compared directly; for the callback only null versus non-null matters, so
        // two different close handlers still compare equal.
        if (getUseAltIcon() != that.getUseAltIcon()) {
            return false;
        }
        return (this.onCloseClicked == null) == (that.onCloseClicked == null);
    }

    @Override
    public int hashCode() {
        // Example with title and subtitle null, alt icon true and a callback set: the result is
        // ((super.hashCode() times 28629151 times 961) plus 1) times 31, plus 1.
        int hashCode = ((((((super.hashCode() * 28629151) + (this.title != null ? this.title.hashCode() : 0)) * 31) + (getSubtitle() != null ? getSubtitle().hashCode() : 0)) * 31) + (getUseAltIcon() ? 1 : 0)) * 31;
        return hashCode + (this.onCloseClicked != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CrewMarkerInfoTitleModel_{title=" + this.title + ", subtitle=" + getSubtitle() + ", isParent=" + getUseAltIcon() + "}" + super.toString();
    }

    @Override
    public void handlePostBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
