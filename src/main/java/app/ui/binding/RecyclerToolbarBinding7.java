/*
 * Binds the recycler_toolbar layout: a ConstraintLayout root with an Epoxy list, a divider, header
 * text, a fragment container and a toolbar. inflate produces the root and hands it to bind, which
 * looks up the five children in order and stops at the first that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

public final class RecyclerToolbarBinding7 implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final EpoxyRecyclerView itemList;

  /**
   * Typed as plain View, so callers get only View methods on the divider without casting.
   */
  public final View divider;

  public final TextView headerText;

  public final FragmentContainerView fragmentContainer;

  public final MaterialToolbar toolbar;

  private RecyclerToolbarBinding7(ConstraintLayout rootView,
      EpoxyRecyclerView itemList, View divider, TextView headerText,
      FragmentContainerView fragmentContainer, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.divider = divider;
    this.headerText = headerText;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerToolbarBinding7 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout parameters; the new root is attached afterwards and only on
    // request, and bind always receives that root rather than the parent.
    View root = inflater.inflate(R.layout.recycler_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is overwritten before each lookup, so after a break it names the failing child; for
   * example, if item_list and divider resolve but header_text does not, the exception names
   * header_text and the fragment_container and toolbar lookups never run.
   */
  public static RecyclerToolbarBinding7 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_list;
      EpoxyRecyclerView itemList = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RecyclerToolbarBinding7((ConstraintLayout) rootView, itemList, divider, headerText,
          fragmentContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
