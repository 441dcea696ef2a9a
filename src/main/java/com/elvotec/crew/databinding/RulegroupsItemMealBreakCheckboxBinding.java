package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * A rule group check box row.
 */
public final class RulegroupsItemMealBreakCheckboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBoxShowProjects;

  private RulegroupsItemMealBreakCheckboxBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkBoxShowProjects) {
    this.rootView = rootView;
    this.checkBoxShowProjects = checkBoxShowProjects;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RulegroupsItemMealBreakCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rulegroups_item_meal_break_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RulegroupsItemMealBreakCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_box_show_projects;
      CheckBox checkBoxShowProjects = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShowProjects == null) {
        break missingId;
      }

      return new RulegroupsItemMealBreakCheckboxBinding((FrameLayout) rootView, checkBoxShowProjects);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
