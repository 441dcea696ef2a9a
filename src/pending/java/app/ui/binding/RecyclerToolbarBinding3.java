/*
 * Binds a LinearLayout-rooted screen with an Epoxy recycler view, a nested included binding and a
 * toolbar. inflate builds the tree and calls bind. bind finds the recycler, hands the included
 * view to FourItemsTextBinding.bind, then finds the toolbar. Any missing child ends the walk with
 * an exception naming it.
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

public final class RecyclerToolbarBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * Holds the object returned by FourItemsTextBinding.bind for the included view, not the raw
   * view.
   */
  @NonNull
  public final FourItemsTextBinding includedBinding;

  @NonNull
  public final MaterialToolbar toolbar;

  private RecyclerToolbarBinding3(@NonNull LinearLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull FourItemsTextBinding includedBinding,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.includedBinding = includedBinding;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerToolbarBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The view is attached below just when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(2131558742, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerToolbarBinding3 bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = 2131362377;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362698;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Runs before the toolbar lookup, so if this nested bind throws, the toolbar is never
      // checked.
      FourItemsTextBinding binding_includedBinding = FourItemsTextBinding.bind(includedBinding);

      id = 2131363110;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RecyclerToolbarBinding3((LinearLayout) rootView, recyclerView,
          binding_includedBinding, toolbar);
    }
    // A break leaves id at the failed lookup. If the included view is absent, its id is reported
    // and the nested bind is never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
