package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * The time-card sign-off's empty state: a toolbar, the pending-sign-off note and the sign-off-off note with its
 * button to the rule groups.
 */
public final class WorkFormFragmentEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout pendingSignOffContainer;

  @NonNull
  public final LinearLayout signOffDisabledContainer;

  @NonNull
  public final MaterialButton goToRuleGroupsButton;

  private WorkFormFragmentEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayout pendingSignOffContainer, @NonNull LinearLayout signOffDisabledContainer,
      @NonNull MaterialButton goToRuleGroupsButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pendingSignOffContainer = pendingSignOffContainer;
    this.signOffDisabledContainer = signOffDisabledContainer;
    this.goToRuleGroupsButton = goToRuleGroupsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkFormFragmentEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.work_form_fragment_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkFormFragmentEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.pending_sign_off_container;
      LinearLayout pendingSignOffContainer = ViewBindings.findChildViewById(rootView, id);
      if (pendingSignOffContainer == null) {
        break missingId;
      }

      id = R.id.sign_off_disabled_container;
      LinearLayout signOffDisabledContainer = ViewBindings.findChildViewById(rootView, id);
      if (signOffDisabledContainer == null) {
        break missingId;
      }

      id = R.id.go_to_rule_groups_button;
      MaterialButton goToRuleGroupsButton = ViewBindings.findChildViewById(rootView, id);
      if (goToRuleGroupsButton == null) {
        break missingId;
      }

      return new WorkFormFragmentEmptyStateBinding((LinearLayout) rootView, toolbar, pendingSignOffContainer,
          signOffDisabledContainer, goToRuleGroupsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
