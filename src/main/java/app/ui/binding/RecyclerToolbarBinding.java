/*
 * Binds a LinearLayout root to an Epoxy recycler view and a toolbar. inflate builds the view from
 * a layout resource and hands its root to bind. bind looks up the recycler view first, then the
 * toolbar, and throws naming the first one absent.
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

public final class RecyclerToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private RecyclerToolbarBinding(@NonNull final LinearLayout rootView,
      @NonNull final EpoxyRecyclerView recyclerView, @NonNull final MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed to inflate for layout params without attaching. addView is called only when
   * attachToParent is true, so a null parent is acceptable only when it is false.
   */
  @NonNull
  public static RecyclerToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131558660, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerToolbarBinding bind(@NonNull final View rootView) {
    // A missing child view leaves this block with its id set.
    int id;
    missingId: {
      // The recycler view is checked first. If both children are absent, its id is the one the
      // message names.
      id = 2131362863;
      final EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363110;
      // This toolbar id is shared with other bindings. The lookup searches only this root's
      // children, so each layout resolves its own toolbar.
      final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed. A root of another class
      // throws ClassCastException.
      return new RecyclerToolbarBinding((LinearLayout) rootView, recyclerView, toolbar);
    }
    // Reached only by a break. The failed id's resource name goes into the NullPointerException
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
