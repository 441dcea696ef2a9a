package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrgItemWorkSiteProjectSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView workSiteIcon;

  @NonNull
  public final ImageView selectionIndicator;

  @NonNull
  public final TextView workSiteName;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView customerNameView;

  private OrgItemWorkSiteProjectSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView workSiteIcon, @NonNull ImageView selectionIndicator, @NonNull TextView workSiteName, @NonNull TextView projectName, @NonNull TextView customerNameView) {
    this.rootView = rootView;
    this.workSiteIcon = workSiteIcon;
    this.selectionIndicator = selectionIndicator;
    this.workSiteName = workSiteName;
    this.projectName = projectName;
    this.customerNameView = customerNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgItemWorkSiteProjectSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgItemWorkSiteProjectSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.org_item_work_site_project_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgItemWorkSiteProjectSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.work_site_icon;
      ImageView workSiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (workSiteIcon == null) {
        break missingId;
      }
      id = R.id.selection_indicator;
      ImageView selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }
      id = R.id.work_site_name;
      TextView workSiteName = ViewBindings.findChildViewById(rootView, id);
      if (workSiteName == null) {
        break missingId;
      }
      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }
      id = R.id.customer_name_view;
      TextView customerNameView = ViewBindings.findChildViewById(rootView, id);
      if (customerNameView == null) {
        break missingId;
      }
      return new OrgItemWorkSiteProjectSearchBinding((LinearLayout) rootView, workSiteIcon, selectionIndicator, workSiteName, projectName, customerNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
