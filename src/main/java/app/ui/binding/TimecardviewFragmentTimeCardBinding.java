package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The time card screen
 */
public final class TimecardviewFragmentTimeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView submitTitleView;

  @NonNull
  public final ImageView moreOptionsButton;

  @NonNull
  public final ImageView submitHelpButton;

  @NonNull
  public final TextView timeSummaryView;

  @NonNull
  public final FrameLayout container;

  private TimecardviewFragmentTimeCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout headerView, @NonNull TextView timeView, @NonNull TextView statusView, @NonNull TextView submitTitleView, @NonNull ImageView moreOptionsButton, @NonNull ImageView submitHelpButton, @NonNull TextView timeSummaryView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.headerView = headerView;
    this.timeView = timeView;
    this.statusView = statusView;
    this.submitTitleView = submitTitleView;
    this.moreOptionsButton = moreOptionsButton;
    this.submitHelpButton = submitHelpButton;
    this.timeSummaryView = timeSummaryView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimecardviewFragmentTimeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimecardviewFragmentTimeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timecardview_fragment_time_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimecardviewFragmentTimeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.submit_title_view;
      TextView submitTitleView = ViewBindings.findChildViewById(rootView, id);
      if (submitTitleView == null) {
        break missingId;
      }

      id = R.id.more_options_button;
      ImageView moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.submit_help_button;
      ImageView submitHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (submitHelpButton == null) {
        break missingId;
      }

      id = R.id.time_summary_view;
      TextView timeSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (timeSummaryView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new TimecardviewFragmentTimeCardBinding((LinearLayout) rootView, toolbar, headerView, timeView, statusView, submitTitleView, moreOptionsButton, submitHelpButton, timeSummaryView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
