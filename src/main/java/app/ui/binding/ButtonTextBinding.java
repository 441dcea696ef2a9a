/*
 * Holds typed references to three children of a LinearLayout root: two MaterialButtons, with a
 * TextView between them in lookup order. The static bind method finds each child by id and builds
 * the holder only when all three exist. Otherwise it throws, naming the first id it could not
 * find. There is no inflate method, so callers must pass in a view tree that already exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ButtonTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MaterialButton secondButton;

  private ButtonTextBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton firstButton,
      @NonNull TextView textView, @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.textView = textView;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // Lookups run in field order. If firstButton is found but textView is not, id still holds
      // the second value when the block exits, so the message names textView's resource.
      id = 2131362147;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362199;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131363114;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ButtonTextBinding((LinearLayout) rootView, firstButton, textView, secondButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows the readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
