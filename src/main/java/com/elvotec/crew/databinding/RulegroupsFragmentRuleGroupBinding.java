package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * A rule group's screen: the toolbar, its name, its workers, save and delete.
 */
public final class RulegroupsFragmentRuleGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final EditText ruleGroupName;

  @NonNull
  public final TextView ruleGroupWorkers;

  @NonNull
  public final Button ruleGroupSave;

  @NonNull
  public final Button ruleGroupDelete;

  private RulegroupsFragmentRuleGroupBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull EditText ruleGroupName,
      @NonNull TextView ruleGroupWorkers, @NonNull Button ruleGroupSave, @NonNull Button ruleGroupDelete) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ruleGroupName = ruleGroupName;
    this.ruleGroupWorkers = ruleGroupWorkers;
    this.ruleGroupSave = ruleGroupSave;
    this.ruleGroupDelete = ruleGroupDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RulegroupsFragmentRuleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RulegroupsFragmentRuleGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rulegroups_fragment_rule_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RulegroupsFragmentRuleGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.rule_group_name;
      EditText ruleGroupName = ViewBindings.findChildViewById(rootView, id);
      if (ruleGroupName == null) {
        break missingId;
      }
      id = R.id.rule_group_workers;
      TextView ruleGroupWorkers = ViewBindings.findChildViewById(rootView, id);
      if (ruleGroupWorkers == null) {
        break missingId;
      }
      id = R.id.rule_group_save;
      Button ruleGroupSave = ViewBindings.findChildViewById(rootView, id);
      if (ruleGroupSave == null) {
        break missingId;
      }
      id = R.id.rule_group_delete;
      Button ruleGroupDelete = ViewBindings.findChildViewById(rootView, id);
      if (ruleGroupDelete == null) {
        break missingId;
      }
      return new RulegroupsFragmentRuleGroupBinding((LinearLayout) rootView, toolbar, ruleGroupName, ruleGroupWorkers, ruleGroupSave, ruleGroupDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
