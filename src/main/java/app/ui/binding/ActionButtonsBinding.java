/*
 * Holds typed references to the five child views of a LinearLayout-rooted layout: two text views
 * and three Material buttons. The inflate overloads create the layout from a fixed resource and
 * pass its root to bind. bind looks up every child by id and fails fast if any is absent, so a
 * constructed instance always holds all five views. Callers then read the public final fields and
 * use getRoot to place the hierarchy.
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

import com.google.android.material.button.MaterialButton;

public final class ActionButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton contactButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton reactivateButton;

  @NonNull
  public final TextView titleText;

  private ActionButtonsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton closeButton,
      @NonNull MaterialButton contactButton, @NonNull TextView messageText,
      @NonNull MaterialButton reactivateButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contactButton = contactButton;
    this.messageText = messageText;
    this.reactivateButton = reactivateButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the inflater has no parent from which to
   * build layout params for the root.
   */
  @NonNull
  public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the call returns the layout's own
    // root (given layout params from parent when one is passed) rather than parent. Attachment is
    // then done by hand below, and when attachToParent is true parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(2131558460, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionButtonsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each failed lookup breaks straight to the throw below, with id still holding the id that
    // failed; the return inside is reached only when every lookup succeeded. For example, if
    // contactButton and titleText are both missing, id is 2131362087 at the break and only that id
    // is reported.
    missingId: {
      id = 2131362053;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131362087;
      MaterialButton contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = 2131362590;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362829;
      MaterialButton reactivateButton = ViewBindings.findChildViewById(rootView, id);
      if (reactivateButton == null) {
        break missingId;
      }

      id = 2131363105;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActionButtonsBinding((LinearLayout) rootView, closeButton, contactButton,
          messageText, reactivateButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
