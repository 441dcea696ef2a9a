/*
 * Gives typed access to an ImageView and three TextViews under a LinearLayout root. bind wraps a
 * view tree that the caller has already inflated. It checks the four children in order (image,
 * description, sub-description, termination date) and throws a NullPointerException naming the
 * first one that is absent. Once built, the fields point at those same view instances.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageThreeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView detailAssetImage;

  @NonNull
  public final TextView detailAssetDescription;

  @NonNull
  public final TextView detailAssetSubDescription;

  @NonNull
  public final TextView detailAssetTerminationDate;

  private ImageThreeTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView detailAssetImage, @NonNull TextView detailAssetDescription,
      @NonNull TextView detailAssetSubDescription,
      @NonNull TextView detailAssetTerminationDate) {
    this.rootView = rootView;
    this.detailAssetImage = detailAssetImage;
    this.detailAssetDescription = detailAssetDescription;
    this.detailAssetSubDescription = detailAssetSubDescription;
    this.detailAssetTerminationDate = detailAssetTerminationDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout with all four ids below it; a tree inflated from another
   * layout fails either at a lookup or at the cast.
   */
  @NonNull
  public static ImageThreeTextBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Example: with every child present except detailAssetTerminationDate, three lookups succeed,
    // id is left at R.id.detailAssetTerminationDate, and the break skips the return.
    missingId: {
      id = R.id.detailAssetImage;
      ImageView detailAssetImage = ViewBindings.findChildViewById(rootView, id);
      if (detailAssetImage == null) {
        break missingId;
      }

      id = R.id.detailAssetDescription;
      TextView detailAssetDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailAssetDescription == null) {
        break missingId;
      }

      id = R.id.detailAssetSubDescription;
      TextView detailAssetSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailAssetSubDescription == null) {
        break missingId;
      }

      id = R.id.detailAssetTerminationDate;
      TextView detailAssetTerminationDate = ViewBindings.findChildViewById(rootView, id);
      if (detailAssetTerminationDate == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, even when all four
      // children were found.
      return new ImageThreeTextBinding((LinearLayout) rootView, detailAssetImage,
          detailAssetDescription, detailAssetSubDescription, detailAssetTerminationDate);
    }
    // id still names the failed lookup, and getResourceName expands it into the package:id/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
