package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.widget.FrameLayout;
import app.ui.binding.RefreshableList;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * One tab's rule groups: the refreshable list and the add button.
 */
public final class RulegroupsFragmentRulesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RefreshableList refreshableList;

  @NonNull
  public final FloatingActionButton ruleGroupAddButton;

  private RulegroupsFragmentRulesListBinding(@NonNull FrameLayout rootView, @NonNull RefreshableList refreshableList, @NonNull FloatingActionButton ruleGroupAddButton) {
    this.rootView = rootView;
    this.refreshableList = refreshableList;
    this.ruleGroupAddButton = ruleGroupAddButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RulegroupsFragmentRulesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RulegroupsFragmentRulesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rulegroups_fragment_rules_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RulegroupsFragmentRulesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshable_list;
      View refreshableListView = ViewBindings.findChildViewById(rootView, id);
      if (refreshableListView == null) {
        break missingId;
      }
      RefreshableList refreshableList = RefreshableList.bind(refreshableListView);

      id = R.id.rule_group_add_button;
      FloatingActionButton ruleGroupAddButton = ViewBindings.findChildViewById(rootView, id);
      if (ruleGroupAddButton == null) {
        break missingId;
      }

      return new RulegroupsFragmentRulesListBinding((FrameLayout) rootView, refreshableList, ruleGroupAddButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
