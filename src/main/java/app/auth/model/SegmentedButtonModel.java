/*
 * Epoxy model for a titled group of three buttons, each with a text and a description label, plus
 * a selected index and a three-argument selection callback, layered on MultiButtonGroupModel. Each
 * builder setter calls onMutation and then the matching base setter, and returns the model so that
 * calls can be chained. addTo registers the model and records it for debug validation, and the
 * pre-bind and post-bind hooks check that nothing changed since then. equals and hashCode walk the
 * same fields in the same order, and the listener counts only by presence.
 */
package app.auth.model;

import kotlin.jvm.functions.Function3;
import viewbinding.BindingHolder;

public class SegmentedButtonModel extends MultiButtonGroupModel
    implements com.airbnb.epoxy.GeneratedModel,
        SegmentedButtonModelBuilder {
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder vh, Object object, int position) {
    // The cast throws ClassCastException if the holder is not a BindingHolder.
    warnModelChangedBeforeBind(vh, (BindingHolder) object, position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The model is added before addWithDebugValidation captures the state that the bind hooks
    // compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    warnModelChangedDuringBind((BindingHolder) object, position);
  }

  public void warnModelChangedDuringBind(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void warnModelChangedBeforeBind(
      com.airbnb.epoxy.EpoxyViewHolder vh,
      BindingHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public SegmentedButtonModel button1Text(String button1Text) {
    // Every setter below follows the same pattern: onMutation first, so that changing a model
    // after it was added is reported, and then the base setter.
    onMutation();
    super.setButton1Text(button1Text);
    return this;
  }

  @Override
  public SegmentedButtonModel defaultLabel(String defaultLabel) {
    onMutation();
    super.setDefaultLabel(defaultLabel);
    return this;
  }

  @Override
  public SegmentedButtonModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SegmentedButtonModel key(CharSequence key) {
    // The key is turned into the model id through the CharSequence overload of id.
    super.id(key);
    return this;
  }

  @Override
  public SegmentedButtonModel selectionListener(Function3 selectionListener) {
    onMutation();
    // The listener goes straight into the inherited field; equals and hashCode only test it for
    // null.
    this.selectionListener = selectionListener;
    return this;
  }

  @Override
  public SegmentedButtonModel selectedIndex(int selectedButton) {
    // The int is compared and hashed as it is, so index 2 and index 3 give different models.
    onMutation();
    super.setSelectedIndex(selectedButton);
    return this;
  }

  @Override
  public SegmentedButtonModel button2Text(String button2Text) {
    onMutation();
    super.setButton2Text(button2Text);
    return this;
  }

  @Override
  public SegmentedButtonModel option1Label(String option1Label) {
    onMutation();
    super.setOption1Label(option1Label);
    return this;
  }

  @Override
  public SegmentedButtonModel button3Text(String button3Text) {
    onMutation();
    super.setButton3Text(button3Text);
    return this;
  }

  @Override
  public SegmentedButtonModel option2Label(String option2Label) {
    onMutation();
    super.setOption2Label(option2Label);
    return this;
  }

  @Override
  public SegmentedButtonModel title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int extraWidth, int extraHeight, BindingHolder object) {
    // This only forwards to the base visibility handler.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraWidth, extraHeight, object);
  }


  public void handleVisibilityStateChanged(int visibilityState, BindingHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }



  @Override
  public void unbind(BindingHolder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    // The printed labels are fixed strings matched to the getters in order; hasInvalidValue prints
    // hasInfoIcon().
    return "SegmentedButtonModel_{"
        + "hasInvalidValue=" + hasInfoIcon()
        + ", title=" + getTitle()
        + ", firstButton=" + getButton1Text()
        + ", firstButtonDescription=" + getDefaultLabel()
        + ", secondButton=" + getButton2Text()
        + ", secondButtonDescription=" + getOption1Label()
        + ", thirdButton=" + getButton3Text()
        + ", thirdButtonDescription=" + getOption2Label()
        + ", selectedButton=" + getSelectedIndex()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SegmentedButtonModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    SegmentedButtonModel that = (SegmentedButtonModel) o;
    // Presence only, so a rebuilt lambda does not make the models differ.
    if ((this.selectionListener == null) != (that.selectionListener == null)) {
      return false;
    }
    if (hasInfoIcon() != that.hasInfoIcon()) {
      return false;
    }
    // Each String field uses the same null-safe test: two nulls are equal, but one null against a
    // value is not.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getButton1Text() != null ? !getButton1Text().equals(that.getButton1Text()) : that.getButton1Text() != null) {
      return false;
    }
    if (getDefaultLabel() != null ? !getDefaultLabel().equals(that.getDefaultLabel()) : that.getDefaultLabel() != null) {
      return false;
    }
    if (getButton2Text() != null ? !getButton2Text().equals(that.getButton2Text()) : that.getButton2Text() != null) {
      return false;
    }
    if (getOption1Label() != null ? !getOption1Label().equals(that.getOption1Label()) : that.getOption1Label() != null) {
      return false;
    }
    if (getButton3Text() != null ? !getButton3Text().equals(that.getButton3Text()) : that.getButton3Text() != null) {
      return false;
    }
    if (getOption2Label() != null ? !getOption2Label().equals(that.getOption2Label()) : that.getOption2Label() != null) {
      return false;
    }
    if (getSelectedIndex() != that.getSelectedIndex()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The order of the terms matters, because each term is multiplied by 31 once more for every
    // later line, so swapping two lines changes every hash.
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (selectionListener != null ? 1 : 0);
    result = 31 * result + (hasInfoIcon() ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getButton1Text() != null ? getButton1Text().hashCode() : 0);
    result = 31 * result + (getDefaultLabel() != null ? getDefaultLabel().hashCode() : 0);
    result = 31 * result + (getButton2Text() != null ? getButton2Text().hashCode() : 0);
    result = 31 * result + (getOption1Label() != null ? getOption1Label().hashCode() : 0);
    result = 31 * result + (getButton3Text() != null ? getButton3Text().hashCode() : 0);
    result = 31 * result + (getOption2Label() != null ? getOption2Label().hashCode() : 0);
    // The index is added raw, so with everything else the same, indexes 2 and 3 give hashes that
    // differ by exactly 1.
    result = 31 * result + getSelectedIndex();
    return result;
  }
}
