/*
 * Binds a layout whose root view is itself an EpoxyRecyclerView, so bind does no child lookup and
 * simply casts the root, storing it under both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout whose root is a recycler view.
 */
public final class RecyclerViewBinding implements ViewBinding {
  @NonNull
  private final EpoxyRecyclerView rootView;

  /**
   * Refers to the same object as rootView, since both are set from the view passed to bind.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private RecyclerViewBinding(@NonNull EpoxyRecyclerView rootView,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public EpoxyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558790, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    // An explicit null check, because there is no child lookup here that would reject a null root
    // first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an EpoxyRecyclerView.
    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;

    return new RecyclerViewBinding((EpoxyRecyclerView) rootView, recyclerView);
  }
}
