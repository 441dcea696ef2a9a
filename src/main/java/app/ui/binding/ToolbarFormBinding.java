/*
 * Binds the nested_base layout, a ConstraintLayout root with a toolbar, a title text and back and
 * next buttons. inflate creates the tree and gives its root to bind. bind finds the four views in
 * order and either returns them together or throws a NullPointerException naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ToolbarFormBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final MaterialButton backButton;

  @androidx.annotation.NonNull
  public final TextView toolbarTitle;

  /**
   * Shares the MaterialButton type with backButton, so the two are told apart only by the ids they
   * were looked up under.
   */
  @androidx.annotation.NonNull
  public final MaterialButton nextButton;

  @androidx.annotation.NonNull
  public final MaterialToolbar toolbar;

  private ToolbarFormBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull MaterialButton backButton,
      @androidx.annotation.NonNull TextView toolbarTitle,
      @androidx.annotation.NonNull MaterialButton nextButton,
      @androidx.annotation.NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.toolbarTitle = toolbarTitle;
    this.nextButton = nextButton;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ToolbarFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so parent only supplies layout params
    // here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nested_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ToolbarFormBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup sets id first so the exception below can name the missing view.
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several are missing: back_button, then
      // toolbar_title, next_button and toolbar.
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // backButton and nextButton are both MaterialButtons, so swapping them here would compile
      // but bind each field to the other button. The cast requires a ConstraintLayout root.
      return new ToolbarFormBinding((ConstraintLayout) rootView, backButton, toolbarTitle,
          nextButton, toolbar);
    }
    // Reached only through a break. For example, a missing next_button leaves id at
    // R.id.next_button after back_button and toolbar_title were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
