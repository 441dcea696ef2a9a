/*
 * Binds the recycler_view layout, whose root is itself the Epoxy list, so no child lookup is
 * needed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class RecyclerViewBinding2 implements androidx.viewbinding.ViewBinding {
  private final EpoxyRecyclerView rootView;

  /**
   * Same object as the root view.
   */
  public final EpoxyRecyclerView recyclerView;

  private RecyclerViewBinding2(EpoxyRecyclerView rootView,
      EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public EpoxyRecyclerView getRoot() {
    return rootView;
  }

  public static RecyclerViewBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerViewBinding2 bind(View rootView) {
    // Only a null root is checked; the root then serves both as getRoot and as recyclerView, and a
    // root of another type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;

    return new RecyclerViewBinding2((EpoxyRecyclerView) rootView, recyclerView);
  }
}
