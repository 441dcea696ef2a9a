/*
 * Binds the toolbar_fragment layout, a LinearLayout root with a toolbar, a fragment container and
 * a ConstraintLayout, plus two buttons and four text views. inflate creates and optionally
 * attaches the tree, then bind resolves the nine children in a fixed order and either returns them
 * all as final fields or throws for the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ToolbarFragmentBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found under toolbar_fragment_container, a different ID from the fragment_container used by
   * other bindings in this package.
   */
  public final FragmentContainerView fragmentContainer;

  /**
   * A child found by ID, not the root, which is cast to LinearLayout.
   */
  public final ConstraintLayout container;

  public final MaterialButton primaryButton;

  public final TextView titleText;

  public final MaterialButton secondaryButton;

  public final TextView statusText;

  public final TextView detailText;

  public final TextView countText;

  public final MaterialToolbar toolbar;

  private ToolbarFragmentBinding(LinearLayout rootView,
      FragmentContainerView fragmentContainer, ConstraintLayout container,
      MaterialButton primaryButton, TextView titleText,
      MaterialButton secondaryButton, TextView statusText,
      TextView detailText, TextView countText,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.container = container;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.statusText = statusText;
    this.detailText = detailText;
    this.countText = countText;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToolbarFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attachToParent true adds the root to parent by
    // hand, so a null parent then throws.
    View root = inflater.inflate(R.layout.toolbar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarFragmentBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks here with id naming that child; for example, if everything up to
    // secondary_button resolves but status_text is absent, status_text is reported and
    // detail_text, count_text and toolbar are never searched.
    missingId: {
      id = R.id.toolbar_fragment_container;
      FragmentContainerView fragmentContainer = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A view found under an ID but of another type, or a root that is not a LinearLayout, throws
      // ClassCastException rather than the missing-view exception.
      return new ToolbarFragmentBinding((LinearLayout) rootView, fragmentContainer, container,
          primaryButton, titleText, secondaryButton, statusText, detailText, countText, toolbar);
    }
    // getResourceName gives the package:id/entry form, so the message carries the full name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
