/*
 * Holds typed references to the eight views of one screen layout, so callers reach them as fields
 * instead of looking up ids again. inflate builds the view tree from the compose_screen_base
 * layout and hands its root to bind, and bind can also be called on a tree inflated elsewhere.
 * bind finds every required view under the root and returns them together, or throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set. The root must be a FrameLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * The constructor is private, so instances come only from bind, and the final fields keep the
 * views each instance was built with.
 */
public final class ComposeLayoutBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final FragmentContainerView bottomFragmentContainer;

  @androidx.annotation.NonNull
  public final MaterialButton primaryButton;

  @androidx.annotation.NonNull
  public final ComposeView composeView;

  @androidx.annotation.NonNull
  public final FragmentContainerView topFragmentContainer;

  @androidx.annotation.NonNull
  public final ConstraintLayout contentLayout;

  @androidx.annotation.NonNull
  public final MaterialButton secondaryButton;

  @androidx.annotation.NonNull
  public final TextView headerText;

  @androidx.annotation.NonNull
  public final TextView bodyText;

  private ComposeLayoutBinding(
      @androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull FragmentContainerView bottomFragmentContainer,
      @androidx.annotation.NonNull MaterialButton primaryButton,
      @androidx.annotation.NonNull ComposeView composeView,
      @androidx.annotation.NonNull FragmentContainerView topFragmentContainer,
      @androidx.annotation.NonNull ConstraintLayout contentLayout,
      @androidx.annotation.NonNull MaterialButton secondaryButton,
      @androidx.annotation.NonNull TextView headerText,
      @androidx.annotation.NonNull TextView bodyText) {
    this.rootView = rootView;
    this.bottomFragmentContainer = bottomFragmentContainer;
    this.primaryButton = primaryButton;
    this.composeView = composeView;
    this.topFragmentContainer = topFragmentContainer;
    this.contentLayout = contentLayout;
    this.secondaryButton = secondaryButton;
    this.headerText = headerText;
    this.bodyText = bodyText;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ComposeLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root by hand below gives one path for both cases, while a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.compose_screen_base, parent, false);
    // parent is Nullable, but when attachToParent is true it must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ComposeLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup sets id first so the exception below can name the missing view.
    int id;
    // The block ends normally only through its return, and every break lands after it with id
    // still holding the failed lookup. For example, if primary_button is absent, the bottom
    // container is found, id becomes R.id.primary_button, the lookup yields null, and the message
    // names that resource.
    missingId: {
      id = R.id.bottom_fragment_container;
      FragmentContainerView bottomFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomFragmentContainer == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.top_fragment_container;
      FragmentContainerView topFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (topFragmentContainer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout, and any other root type fails here
      // with a ClassCastException after all lookups have succeeded.
      return new ComposeLayoutBinding((FrameLayout) rootView, bottomFragmentContainer, primaryButton,
          composeView, topFragmentContainer, contentLayout, secondaryButton, headerText, bodyText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
