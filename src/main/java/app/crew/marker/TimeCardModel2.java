/*
 * Epoxy list model for one CrewTimeCard row with optional badge text and a click callback, built
 * on TimeCardModel. Setters call onMutation, store the value, with the badge passed through
 * setBadgeText, and return this model. equals and hashCode cover the superclass state, the time
 * card and the badge text, but for the click callback only whether one is set, so replacing one
 * callback with another does not count as a change. All setters belong before addTo, since the
 * bind hooks fail otherwise.
 */
package app.crew.marker;

import app.minetec.CrewTimeCard;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

import viewbinding.BindingHolder;

public class TimeCardModel2 extends TimeCardModel implements GeneratedModel<BindingHolder>, TimeCardModelBuilder {
    @Override
    public TimeCardModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TimeCardModel2 id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TimeCardModel2 badgeText(String badgeText) {
        onMutation();
        super.setBadgeText(badgeText);
        return this;
    }

    @Override
    public TimeCardModel2 timeCard(CrewTimeCard timeCard) {
        onMutation();
        this.timeCard = timeCard;
        return this;
    }

    @Override
    public TimeCardModel2 clickListener(Function0 clickListener) {
        onMutation();
        this.onClicked = clickListener;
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
        if (!(other instanceof TimeCardModel2)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        TimeCardModel2 that = (TimeCardModel2) other;
        if (this.timeCard != null ? !this.timeCard.equals(that.timeCard) : that.timeCard != null) {
            return false;
        }
        // Badge text is read through getBadgeText because badgeText stores it via the superclass
        // setter rather than a field here.
        if (getBadgeText() != null) {
            if (!getBadgeText().equals(that.getBadgeText())) {
                return false;
            }
        } else if (that.getBadgeText() != null) {
            return false;
        }
        // Example: two models with equal card and badge but different non-null callbacks are equal
        // here, so a callback change alone does not make the row differ.
        return (this.onClicked == null) == (that.onClicked == null);
    }

    @Override
    public int hashCode() {
        int hashCode = ((((super.hashCode() * 28629151) + (this.timeCard != null ? this.timeCard.hashCode() : 0)) * 31) + (getBadgeText() != null ? getBadgeText().hashCode() : 0)) * 31;
        // The callback adds 1 if set and 0 if not, matching equals, which looks only at its
        // nullness.
        return hashCode + (this.onClicked != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CrewMarkerInfoTimeCardModel_{timeCard=" + this.timeCard + ", badgeText=" + getBadgeText() + "}" + super.toString();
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
