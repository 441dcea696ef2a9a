/*
 * Binds a ConstraintLayout root to an action button and an Epoxy recycler view. inflate builds the
 * view from a layout resource and hands its root to bind. bind looks up both children and throws
 * naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;

public final class RecyclerButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private RecyclerButtonBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton actionButton,
      @NonNull final EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent helps inflate create suitable layout params even when not attaching. addView runs only
   * when attachToParent is true, which needs a non-null parent. bind then checks the children, so
   * an absent child throws after any attach.
   */
  @NonNull
  public static RecyclerButtonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131558907, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerButtonBinding bind(@NonNull final View rootView) {
    // A missing child view leaves this block with its id set.
    int id;
    missingId: {
      // The button is checked first. If both children are absent, the message names the button's
      // id, because the block is left at the first failure.
      id = 2131362053;
      // The view is cast to MaterialButton on assignment. A child of another class with this id
      // throws ClassCastException instead of the missing-view error.
      final MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362093;
      final EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after both children are found. A root of another
      // class throws ClassCastException.
      return new RecyclerButtonBinding((ConstraintLayout) rootView, actionButton, recyclerView);
    }
    // id still holds the failed lookup. getResourceName converts it to a readable name for the
    // exception.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
