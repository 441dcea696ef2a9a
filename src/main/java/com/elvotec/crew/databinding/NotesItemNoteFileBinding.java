package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import android.widget.FrameLayout;
import com.google.android.material.chip.Chip;

public final class NotesItemNoteFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chip fileChip;

  private NotesItemNoteFileBinding(@NonNull FrameLayout rootView, @NonNull Chip fileChip) {
    this.rootView = rootView;
    this.fileChip = fileChip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesItemNoteFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesItemNoteFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notes_item_note_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesItemNoteFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.file_chip;
      Chip fileChip = ViewBindings.findChildViewById(rootView, id);
      if (fileChip == null) {
        break missingId;
      }
      return new NotesItemNoteFileBinding((FrameLayout) rootView, fileChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
