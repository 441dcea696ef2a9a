/*
 * Binds a ConstraintLayout item made of a thumbnail image, a divider and a caption, with bind
 * resolving all three by ID before building the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThumbnailItemBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView thumbnail;

  /**
   * Held as a plain View since its lookup casts to nothing narrower.
   */
  public final View divider;

  public final TextView caption;

  private ThumbnailItemBinding(ConstraintLayout rootView, ImageView thumbnail,
      View divider, TextView caption) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.divider = divider;
    this.caption = caption;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run thumbnail, divider, caption; the first null breaks out with id still set to that
   * child's ID, which the throw below turns into its resource name.
   */
  public static ThumbnailItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root cast is the one remaining way to
      // fail.
      return new ThumbnailItemBinding((ConstraintLayout) rootView, thumbnail, divider, caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
