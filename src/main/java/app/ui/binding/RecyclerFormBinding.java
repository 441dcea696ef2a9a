/*
 * Binds a LinearLayout screen that holds a MaterialToolbar, an EpoxyRecyclerView, two
 * MaterialButtons and an inner LinearLayout. inflate builds the tree from recycler_form and hands
 * it to bind. bind resolves five children in order: bottomActionButton, clientList, detailsLayout,
 * scan, then toolbar. A missing child stops the sequence, and bind throws a NullPointerException
 * whose message carries that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class RecyclerFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bottomActionButton;

  @NonNull
  public final EpoxyRecyclerView clientList;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final MaterialButton localSort;

  @NonNull
  public final MaterialToolbar toolbar;

  private RecyclerFormBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bottomActionButton, @NonNull EpoxyRecyclerView clientList,
      @NonNull LinearLayout detailsLayout, @NonNull MaterialButton localSort,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomActionButton = bottomActionButton;
    this.clientList = clientList;
    this.detailsLayout = detailsLayout;
    this.localSort = localSort;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout parameters, and it is
    // attached below on request.
    View root = inflater.inflate(R.layout.recycler_form, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFormBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Example: with bottomActionButton and clientList present but detailsLayout absent, two
    // lookups succeed, id is R.id.detailsLayout at the break, and scan and toolbar are never
    // searched.
    missingId: {
      id = R.id.bottomActionButton;
      MaterialButton bottomActionButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionButton == null) {
        break missingId;
      }

      id = R.id.clientList;
      EpoxyRecyclerView clientList = ViewBindings.findChildViewById(rootView, id);
      if (clientList == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // The button stored as localSort is the child with id scan; the field name and the id
      // differ.
      id = R.id.scan;
      MaterialButton localSort = ViewBindings.findChildViewById(rootView, id);
      if (localSort == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws a ClassCastException.
      return new RecyclerFormBinding((LinearLayout) rootView, bottomActionButton, clientList,
          detailsLayout, localSort, toolbar);
    }
    // getResourceName expands the failed id, in the package:id/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
