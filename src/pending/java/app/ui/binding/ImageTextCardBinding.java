/*
 * Binds the image_text_card layout, whose LinearLayout root holds an ImageView, three TextViews, a
 * FrameLayout and two MaterialButtons. Both inflate overloads build the tree and end in bind. bind
 * finds the seven children in a fixed order (icon, name, imageContainer, message, left, right,
 * position) and throws a NullPointerException naming the first one missing. Once built, each field
 * points at the view instance that was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ImageTextCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * The container is held as a FrameLayout; bind only finds it and puts nothing into it.
   */
  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton left;

  @NonNull
  public final MaterialButton right;

  @NonNull
  public final TextView position;

  private ImageTextCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull FrameLayout imageContainer, @NonNull TextView message,
      @NonNull MaterialButton left, @NonNull MaterialButton right, @NonNull TextView position) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.imageContainer = imageContainer;
    this.message = message;
    this.left = left;
    this.right = right;
    this.position = position;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null and false give a detached tree whose root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout parameters, and it is
    // attached below only on request.
    View root = inflater.inflate(R.layout.image_text_card, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextCardBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first and breaks out on null, so the throw below sees the id of the
    // first missing child. Example: if icon, name, imageContainer and message are found but left
    // is not, four lookups succeed, id is R.id.left, and right and position are never searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.left;
      MaterialButton left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      MaterialButton right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws a ClassCastException, even
      // when all seven children were found.
      return new ImageTextCardBinding((LinearLayout) rootView, icon, name, imageContainer,
          message, left, right, position);
    }
    // getResourceName expands the failed id into the package:id/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
