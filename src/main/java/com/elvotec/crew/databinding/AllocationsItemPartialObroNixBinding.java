package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The add-allocation wizard's work-site project row: a selection icon, the work site and its project.
 */
public final class AllocationsItemPartialObroNixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView projectView;

  private AllocationsItemPartialObroNixBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull TextView valueView, @NonNull TextView projectView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.valueView = valueView;
    this.projectView = projectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllocationsItemPartialObroNixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.allocations_item_partial_obro_nix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllocationsItemPartialObroNixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }
      id = R.id.project_view;
      TextView projectView = ViewBindings.findChildViewById(rootView, id);
      if (projectView == null) {
        break missingId;
      }
      return new AllocationsItemPartialObroNixBinding((LinearLayout) rootView, iconView, valueView, projectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
