/*
 * Epoxy list model for a section header, built on HeaderItemModel and holding one header string.
 * header calls onMutation before storing the string, and text sets the model id. addTo turns on
 * the debug check that the pre-bind and post-bind hooks use to detect changes made after the model
 * was added. equals and hashCode depend only on the parent's result and the header string.
 */
package app.projects.ui;

import androidx.annotation.NonNull;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import viewbinding.BindingHolder;

public class ProjectActivityHeaderModel extends HeaderItemModel
    implements GeneratedModel<BindingHolder>, ProjectActivityHeaderModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(BindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @NonNull
  @Override
  public ProjectActivityHeaderModel header(String header) {
    onMutation();
    // A null header is allowed; equals then matches only another null header, and hashCode adds 0
    // for it.
    this.header = header;
    return this;
  }

  @NonNull
  @Override
  public ProjectActivityHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @NonNull
  @Override
  public ProjectActivityHeaderModel text(CharSequence text) {
    // Passes the text to super.id, so this sets the model id and not the header string.
    super.id(text);
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      @NonNull BindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, @NonNull BindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(@NonNull BindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProjectActivityHeaderModel)) return false;
    if (!super.equals(o)) return false;
    ProjectActivityHeaderModel that = (ProjectActivityHeaderModel) o;
    return !(header != null ? !header.equals(that.header) : that.header != null);
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + (header != null ? header.hashCode() : 0);
    // Example: super.hashCode() 1 and header "A", whose hash is 65, give 28629151 + 65 = 28629216.
    return result;
  }

  @Override
  public String toString() {
    return "ProjectActivityHeaderModel_{" +
        "header=" + header +
        "}" + super.toString();
  }
}
