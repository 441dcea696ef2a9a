package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * The running card's notes: their count, with the add and reload buttons
 */
public final class ClockTimeCardItemNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notesCountView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView reloadNoteButton;

  @NonNull
  public final ImageView addNoteButton;

  private ClockTimeCardItemNotesBinding(@NonNull LinearLayout rootView, @NonNull TextView notesCountView, @NonNull ProgressBar progressCircular, @NonNull ImageView errorIcon, @NonNull ImageView reloadNoteButton, @NonNull ImageView addNoteButton) {
    this.rootView = rootView;
    this.notesCountView = notesCountView;
    this.progressCircular = progressCircular;
    this.errorIcon = errorIcon;
    this.reloadNoteButton = reloadNoteButton;
    this.addNoteButton = addNoteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockTimeCardItemNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockTimeCardItemNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_time_card_item_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockTimeCardItemNotesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notes_count_view;
      TextView notesCountView = ViewBindings.findChildViewById(rootView, id);
      if (notesCountView == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.reload_note_button;
      ImageView reloadNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadNoteButton == null) {
        break missingId;
      }

      id = R.id.add_note_button;
      ImageView addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      return new ClockTimeCardItemNotesBinding((LinearLayout) rootView, notesCountView, progressCircular, errorIcon, reloadNoteButton, addNoteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
