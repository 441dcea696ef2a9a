/*
 * Binds the nested_main_base layout, a LinearLayout root holding a toolbar, a button and an Epoxy
 * list view. inflate creates the tree and passes its root to bind. bind finds the three views by
 * id and throws a NullPointerException naming the first one it cannot find, so a returned binding
 * holds all three.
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

public final class ListToolbarBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final MaterialButton actionButton;

  @androidx.annotation.NonNull
  public final EpoxyRecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final MaterialToolbar toolbar;

  private ListToolbarBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull EpoxyRecyclerView recyclerView,
      @androidx.annotation.NonNull MaterialButton actionButton,
      @androidx.annotation.NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ListToolbarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only to build the root's layout params. The root is
    // added by hand below when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.nested_main_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ListToolbarBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup sets id first so the exception below can name the missing view.
    int id;
    missingId: {
      // recycler_view is checked first, so if both it and action_button are absent the message
      // names recycler_view.
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which puts recyclerView before actionButton,
      // unlike the field order; the distinct types keep a swap from compiling. The cast requires a
      // LinearLayout root.
      return new ListToolbarBinding((LinearLayout) rootView, recyclerView, actionButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
