package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.FourPickersBinding;
import com.elvotec.crew.R;

public final class CoreDialogDateTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FourPickersBinding dateTimePicker;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button doneButton;

  private CoreDialogDateTimePickerBinding(@NonNull LinearLayout rootView, @NonNull FourPickersBinding dateTimePicker, @NonNull Button clearButton, @NonNull Button cancelButton, @NonNull Button doneButton) {
    this.rootView = rootView;
    this.dateTimePicker = dateTimePicker;
    this.clearButton = clearButton;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreDialogDateTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_dialog_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreDialogDateTimePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_time_picker;
      View dateTimePickerView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimePickerView == null) {
        break missingId;
      }
      FourPickersBinding dateTimePicker = FourPickersBinding.bind(dateTimePickerView);
      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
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
      return new CoreDialogDateTimePickerBinding((LinearLayout) rootView, dateTimePicker, clearButton, cancelButton, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
