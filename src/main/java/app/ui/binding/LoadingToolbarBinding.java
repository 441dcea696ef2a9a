/*
 * Binds a LinearLayout root holding a toolbar, a text input field with its edit text, a circular
 * progress indicator, an icon, a message text, an action button and an inner constraint layout.
 * inflate creates the tree from a layout resource and attaches it if asked; bind then checks all
 * eight children by id. The binding is built only when every child is found. The first absent
 * child aborts the call with its resource name in the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with a toolbar, an input field and a progress indicator.
 */
public final class LoadingToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView iconImage;

  /**
   * The input layout and its edit text are separate fields, each looked up by its own id under the
   * root.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialToolbar toolbar;

  private LoadingToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MaterialButton actionButton,
      @NonNull ImageView iconImage, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText inputText,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView messageText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
    this.progressIndicator = progressIndicator;
    this.messageText = messageText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root itself, which is what bind
    // needs; parent only supplies layout params.
    View root = inflater.inflate(2131558469, parent, false);
    // parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingToolbarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block to the error lines, with id left at the value
    // just looked up.
    missingId: {
      id = 2131362089;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362447;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362539;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = 2131362552;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362596;
      // inputLayout is looked up before inputText. Both searches start from rootView, so the edit
      // text is found by its own id whether or not it sits inside the input layout.
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131362597;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = 2131362656;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363110;
      // The toolbar id is the same value TitleToolbarBinding uses for its toolbar, so a missing
      // toolbar gets the same resource name in either layout's message.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new LoadingToolbarBinding((LinearLayout) rootView, container, actionButton, iconImage,
          inputLayout, inputText, progressIndicator, messageText, toolbar);
    }
    // id holds the failed lookup, and getResourceName resolves it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
