package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.NumberPickerBinding;
import com.elvotec.crew.R;

public final class CoreDialogTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickerTitle;

  @NonNull
  public final NumberPickerBinding timePicker;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button doneButton;

  private CoreDialogTimePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView pickerTitle, @NonNull NumberPickerBinding timePicker, @NonNull Button cancelButton, @NonNull Button doneButton) {
    this.rootView = rootView;
    this.pickerTitle = pickerTitle;
    this.timePicker = timePicker;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_dialog_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreDialogTimePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.picker_title;
      TextView pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }
      id = R.id.time_picker;
      View timePickerView = ViewBindings.findChildViewById(rootView, id);
      if (timePickerView == null) {
        break missingId;
      }
      NumberPickerBinding timePicker = NumberPickerBinding.bind(timePickerView);
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }
      return new CoreDialogTimePickerBinding((LinearLayout) rootView, pickerTitle, timePicker, cancelButton, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
