/*
 * Binds the meta_main_base layout, a LinearLayout root with a toolbar, a button and an Epoxy list
 * view. inflate creates the tree and passes its root to bind. bind looks up meta_button,
 * recycler_list and toolbar in that order and either returns all three or throws a
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ToolbarListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final MaterialButton metaButton;

  @androidx.annotation.NonNull
  public final EpoxyRecyclerView recyclerList;

  @androidx.annotation.NonNull
  public final MaterialToolbar toolbar;

  private ToolbarListBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull MaterialButton metaButton,
      @androidx.annotation.NonNull EpoxyRecyclerView recyclerList,
      @androidx.annotation.NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.metaButton = metaButton;
    this.recyclerList = recyclerList;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ToolbarListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent only shape the root's layout params. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.meta_main_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ToolbarListBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup sets id first so the exception below can name the missing view.
    int id;
    missingId: {
      // meta_button is checked first, so when it and later views are all absent, the message names
      // meta_button.
      id = R.id.meta_button;
      MaterialButton metaButton = ViewBindings.findChildViewById(rootView, id);
      if (metaButton == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      EpoxyRecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The three arguments have distinct types, so a wrong order would not compile. The cast
      // requires a LinearLayout root, or it throws a ClassCastException.
      return new ToolbarListBinding((LinearLayout) rootView, metaButton, recyclerList, toolbar);
    }
    // For example, if meta_button and recycler_list exist but toolbar does not, id holds
    // R.id.toolbar here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
