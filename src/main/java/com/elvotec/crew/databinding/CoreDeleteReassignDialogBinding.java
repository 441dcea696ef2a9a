package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.epoxy.EpoxyRecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * The reassign sheet (DeleteProjectReassignDialog): the project that takes the deleted one's time.
 */
public final class CoreDeleteReassignDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final Button deleteAndReassign;

  private CoreDeleteReassignDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageButton closeButton, @NonNull EpoxyRecyclerView recyclerView, @NonNull Button deleteAndReassign) {
    this.rootView = rootView;
    this.title = title;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.deleteAndReassign = deleteAndReassign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreDeleteReassignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreDeleteReassignDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_delete_reassign_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreDeleteReassignDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.delete_and_reassign;
      Button deleteAndReassign = ViewBindings.findChildViewById(rootView, id);
      if (deleteAndReassign == null) {
        break missingId;
      }

      return new CoreDeleteReassignDialogBinding((LinearLayout) rootView, title, closeButton, recyclerView, deleteAndReassign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
