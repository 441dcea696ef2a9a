package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvotec.crew.R;

/**
 * The Clock tab: the clock status, the clock in/out button, links to the running time card and the
 * clock permissions, and the week summary's container.
 */
public final class ClockFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /** Switches the running card's project (shown while clocked in). */
  @NonNull
  public final Button switchProjectButton;

  /** Switches the running card's cost code (shown while clocked in). */
  @NonNull
  public final Button switchCostCodeButton;

  /** Starts a break on the running card, or ends the running break (shown while clocked in). */
  @NonNull
  public final Button breakButton;

  /** Opens the running card's notes (shown while clocked in). */
  @NonNull
  public final Button notesButton;
  /** Opens the visited sites and trip of the day (shown while clocked in). */
  @NonNull
  public final Button visitsButton;

  /** Holds the live location map (shown while clocked in). */
  @NonNull
  public final FrameLayout locationMapContainer;

  /** Opens the settings. */
  @NonNull
  public final Button settingsButton;

  private ClockFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText,
      @NonNull TextView messageText, @NonNull Button clockButton, @NonNull Button detailsButton,
      @NonNull Button permissionsButton, @NonNull FrameLayout weekSummaryContainer) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.messageText = messageText;
    this.clockButton = clockButton;
    this.detailsButton = detailsButton;
    this.permissionsButton = permissionsButton;
    this.weekSummaryContainer = weekSummaryContainer;
    this.switchProjectButton = rootView.findViewById(R.id.clock_switch_project_button);
    this.switchCostCodeButton = rootView.findViewById(R.id.clock_switch_cost_code_button);
    this.breakButton = rootView.findViewById(R.id.clock_break_button);
    this.notesButton = rootView.findViewById(R.id.clock_notes_button);
    this.visitsButton = rootView.findViewById(R.id.clock_visits_button);
    this.locationMapContainer = rootView.findViewById(R.id.clock_location_map_container);
    this.settingsButton = rootView.findViewById(R.id.clock_settings_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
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
                return new ClockFragmentBinding((LinearLayout) rootView, statusText, messageText,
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
