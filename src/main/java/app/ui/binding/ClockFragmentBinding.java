package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.core.widget.NestedScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;

import com.elvotec.crew.R;

/**
 * The Clock tab: the clock status, the clock in/out button, links to the running time card and the
 * clock permissions, and the week summary's container.
 */
public final class ClockFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button clockButton;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final Button permissionsButton;

  @NonNull
  public final FrameLayout weekSummaryContainer;

  /** The running card's rows: its time, breaks, project, notes (shown while clocked in). */
  @NonNull
  public final EpoxyRecyclerView timeCardList;

  /** Opens the visited sites and trip of the day (shown while clocked in). */
  @NonNull
  public final Button visitsButton;

  /** Holds the live location map (shown while clocked in). */
  @NonNull
  public final FrameLayout locationMapContainer;

  /** Opens the settings. */
  @NonNull
  public final Button settingsButton;

  private ClockFragmentBinding(@NonNull NestedScrollView rootView, @NonNull TextView statusText,
      @NonNull TextView messageText, @NonNull Button clockButton, @NonNull Button detailsButton,
      @NonNull Button permissionsButton, @NonNull FrameLayout weekSummaryContainer) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.messageText = messageText;
    this.clockButton = clockButton;
    this.detailsButton = detailsButton;
    this.permissionsButton = permissionsButton;
    this.weekSummaryContainer = weekSummaryContainer;
    this.timeCardList = rootView.findViewById(R.id.clock_time_card_list);
    this.visitsButton = rootView.findViewById(R.id.clock_visits_button);
    this.locationMapContainer = rootView.findViewById(R.id.clock_location_map_container);
    this.settingsButton = rootView.findViewById(R.id.clock_settings_button);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockFragmentBinding bind(@NonNull View rootView) {
    int id = R.id.clock_status_text;
    TextView statusText = ViewBindings.findChildViewById(rootView, id);
    if (statusText != null) {
      id = R.id.clock_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText != null) {
        id = R.id.clock_button;
        Button clockButton = ViewBindings.findChildViewById(rootView, id);
        if (clockButton != null) {
          id = R.id.clock_details_button;
          Button detailsButton = ViewBindings.findChildViewById(rootView, id);
          if (detailsButton != null) {
            id = R.id.clock_permissions_button;
            Button permissionsButton = ViewBindings.findChildViewById(rootView, id);
            if (permissionsButton != null) {
              id = R.id.week_summary_container;
              FrameLayout weekSummaryContainer = ViewBindings.findChildViewById(rootView, id);
              if (weekSummaryContainer != null) {
                return new ClockFragmentBinding((NestedScrollView) rootView, statusText, messageText,
                    clockButton, detailsButton, permissionsButton, weekSummaryContainer);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
