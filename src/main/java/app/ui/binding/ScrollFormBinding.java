/*
 * Binds a form under a ScrollView root to thirteen typed fields: a Barrier, a nested
 * ConstraintLayout, two plain View separators, an ImageView and eight TextViews. inflate creates
 * R.layout.scroll_form, optionally attaches the root to parent and passes it to bind. bind fetches
 * the thirteen ids in a fixed order and either fills every field or throws with the name of the
 * first missing id. Several fields read ids whose names differ from the field names, so the id
 * list inside bind shows which view each field holds.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View footerView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView quantityView;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextView noteView;

  private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout contentLayout, @NonNull View separatorView,
      @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull View footerView, @NonNull TextView labelView, @NonNull TextView valueView,
      @NonNull TextView priceView, @NonNull TextView quantityView, @NonNull TextView totalView,
      @NonNull TextView noteView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.separatorView = separatorView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.priceView = priceView;
    this.quantityView = quantityView;
    this.totalView = totalView;
    this.noteView = noteView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout's own root, the view bind expects;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.scroll_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // titleView and subtitleView come from the summary-prefixed ids R.id.summaryTitleView and
      // R.id.summarySubtitleView.
      id = R.id.summaryTitleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.summarySubtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // From here the field names and ids diverge: labelView reads R.id.quantityView, valueView
      // reads R.id.totalView and priceView reads R.id.noteView.
      id = R.id.quantityView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.totalView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // The remaining three fields take the summary ids: quantityView holds the view at
      // R.id.summaryQuantityView, totalView the one at R.id.summaryTotalView and noteView the one
      // at R.id.summaryNoteView.
      id = R.id.summaryQuantityView;
      TextView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = R.id.summaryTotalView;
      TextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      id = R.id.summaryNoteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      // All thirteen views were found; the cast throws ClassCastException if rootView is not a
      // ScrollView.
      return new ScrollFormBinding((ScrollView) rootView, barrier, contentLayout, separatorView,
          imageView, titleView, subtitleView, footerView, labelView, valueView, priceView,
          quantityView, totalView, noteView);
    }
    // A failure reports the id, not the field; for example, a missing R.id.noteView view is named
    // noteView in the message, although it would fill priceView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
