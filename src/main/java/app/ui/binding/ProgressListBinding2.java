/*
 * Wraps a FrameLayout layout that holds a LinearLayout container, a circular progress indicator,
 * an action button and an EpoxyRecyclerView. inflate builds the tree from one layout resource,
 * attaches it to parent on request, and passes it to bind. bind resolves the four children in a
 * fixed order. The first one that is missing stops the search and is named in the thrown
 * exception. The holder exposes each child as a final field and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressListBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout child of the FrameLayout root, stored as a separate reference from rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private ProgressListBinding2(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull MaterialButton actionButton,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.progressIndicator = progressIndicator;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps this layout's root as the returned view for the FrameLayout cast in
    // bind; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(2131558495, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressListBinding2 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = 2131362257;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // If container is found but the progress indicator is not, id holds this value when the
      // block exits, so the message names progressIndicator.
      id = 2131362539;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = 2131362854;
      // TextButtonBinding looks up its actionButton by the same id, so both layouts must give that
      // id to a MaterialButton.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363016;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All four children are non-null at this point; only a root that is not a FrameLayout can
      // still fail, with ClassCastException.
      return new ProgressListBinding2((FrameLayout) rootView, container, progressIndicator,
          actionButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
