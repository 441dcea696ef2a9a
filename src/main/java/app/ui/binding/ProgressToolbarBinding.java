/*
 * Binds a LinearLayout root to a label, a circular progress indicator, a summary text, an action
 * button, a toolbar and a header. The header is wrapped in a nested InfoBinding. inflate builds
 * the view and passes its root to bind. bind fetches each id in ascending order, wraps the header
 * as soon as it is found, and throws at the first absent child, naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView summary;

  /**
   * A binding, not a view. It is built by InfoBinding.bind from the header child, so its fields
   * lie inside this same tree.
   */
  @NonNull
  public final InfoBinding header;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * label and summary are both TextView. A swapped argument in the call inside bind would compile
   * but bind each text to the other's field.
   */
  private ProgressToolbarBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView label, @NonNull final CircularProgressIndicator progress,
      @NonNull final TextView summary, @NonNull final InfoBinding header,
      @NonNull final MaterialButton actionButton, @NonNull final MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.label = label;
    this.progress = progress;
    this.summary = summary;
    this.header = header;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used by inflate for layout params even with attachToRoot false. addView happens only
   * when attachToParent is true, and a null parent in that case throws NullPointerException.
   */
  @NonNull
  public static ProgressToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131558472, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing child therefore throws while the root is already
    // attached.
    return bind(root);
  }

  @NonNull
  public static ProgressToolbarBinding bind(@NonNull final View rootView) {
    // A missing child view leaves this block with its id set.
    int id;
    missingId: {
      // Lookups run in ascending id order. For example, if label and toolbar are both absent,
      // label is checked first and named in the message.
      id = 2131362088;
      final TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131362539;
      final CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131362716;
      final TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = 2131362717;
      // Fetched as a plain View because only the nested binding needs to know what it contains.
      final View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built immediately, before the button and toolbar lookups. Any exception it raises ends
      // bind before those ids are checked.
      final InfoBinding headerBinding = InfoBinding.bind(header);

      id = 2131362848;
      final MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363110;
      // This toolbar id is shared with other bindings. The search covers only this root's
      // children, so there is no clash.
      final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout once every child is found. A root of another class throws
      // ClassCastException.
      return new ProgressToolbarBinding((LinearLayout) rootView, label, progress, summary,
          headerBinding, actionButton, toolbar);
    }
    // Reached only by a break, with id set to the failed lookup. Its resource name is placed in
    // the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
