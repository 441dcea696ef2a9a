/*
 * Holds typed references to an EpoxyRecyclerView, two MaterialButtons and a MaterialToolbar under
 * a LinearLayout root. bind finds itemList, actionButton, scan and toolbar in that order and
 * throws a NullPointerException naming the first one that is absent. inflate, placed after bind in
 * this class, builds the tree from recycler_toolbar_4 and then calls bind. The two buttons come
 * from different ids, so the two fields hold distinct views.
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

public final class RecyclerToolbarBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView itemList;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton scan;

  @NonNull
  public final MaterialToolbar toolbar;

  private RecyclerToolbarBinding4(@NonNull LinearLayout rootView,
      @NonNull EpoxyRecyclerView itemList, @NonNull MaterialButton actionButton,
      @NonNull MaterialButton scan, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.actionButton = actionButton;
    this.scan = scan;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout that contains all four ids; otherwise bind throws at the first
   * missing lookup or at the cast.
   */
  @NonNull
  public static RecyclerToolbarBinding4 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Example: if itemList, actionButton and scan are found but toolbar is not, id is R.id.toolbar
    // when the break is taken, and no binding is returned.
    missingId: {
      id = R.id.itemList;
      EpoxyRecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.scan;
      MaterialButton scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException for any root that is not a LinearLayout.
      return new RecyclerToolbarBinding4((LinearLayout) rootView, itemList, actionButton, scan,
          toolbar);
    }
    // getResourceName expands the failed id into the package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerToolbarBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout parameters, and it is
    // attached below when asked.
    View root = inflater.inflate(R.layout.recycler_toolbar_4, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
