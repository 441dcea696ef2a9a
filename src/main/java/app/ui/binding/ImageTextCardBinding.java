/*
 * Wraps a LinearLayout root from the image_text_card layout together with two Buttons found inside
 * it. Both inflate overloads end in bind. bind looks up right_button and then negative_button, and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * The camera permission card: why the camera is needed, with the button that goes on and the one that cancels.
 */
public final class ImageTextCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final Button negativeButton;

  private ImageTextCardBinding(@NonNull LinearLayout rootView, @NonNull Button rightButton, @NonNull Button negativeButton) {
    this.rootView = rootView;
    this.rightButton = rightButton;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false gives a detached tree; with no parent, the inflater has no container
    // from which to take layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The tree is never attached by the inflater itself; attaching is left to the addView step
    // below.
    View root = inflater.inflate(R.layout.image_text_card, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextCardBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id about to be searched, so after a break it identifies
    // the child that was not found.
    int id;
    // Success returns from inside this block; falling out of it means a lookup failed. If
    // right_button exists but negative_button does not, id is R.id.negative_button when the break
    // is taken.
    missingId: {
      id = R.id.right_button;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ImageTextCardBinding((LinearLayout) rootView, rightButton, negativeButton);
    }
    // The full resource name, of the form package:id/entry, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
