/*
 * Binds a detail layout under a ScrollView root: a Barrier and a Guideline from ConstraintLayout,
 * an ImageView, an AppCompatTextView label, three TextViews and a MaterialButton. inflate creates
 * R.layout.scroll_detail without attaching it, optionally adds the root to parent, then calls
 * bind. bind looks up the eight ids in field order. It returns a binding only when all are
 * present; otherwise it throws with the name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helper views; they are bound like any other child,
   * so the layout must give them these ids.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  /**
   * The label's field type is AppCompatTextView, so a view at R.id.labelView that is not an
   * AppCompatTextView fails at its lookup with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView labelView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final MaterialButton actionButton;

  private ScrollDetailBinding(@NonNull ScrollView rootView, @NonNull Barrier barrier,
      @NonNull Guideline guideline, @NonNull ImageView imageView,
      @NonNull AppCompatTextView labelView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView bodyView,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.guideline = guideline;
    this.imageView = imageView;
    this.labelView = labelView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.bodyView = bodyView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent passed as false, inflate returns the layout root itself, which bind
    // needs; parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.scroll_detail, parent, false);
    // Adding the root after inflation places it in parent before any child lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Barrier and guideline are checked first, so a layout lacking a barrier is reported as
    // barrier even if other views are missing too.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.labelView;
      AppCompatTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.bodyView;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Reached with all eight children found; the cast throws ClassCastException if rootView is
      // not a ScrollView.
      return new ScrollDetailBinding((ScrollView) rootView, barrier, guideline, imageView,
          labelView, titleView, subtitleView, bodyView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
