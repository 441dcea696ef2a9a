package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OrgItemCostCodeSearchBinding implements ViewBinding {
  @NonNull
  public final TextView textView;

  private OrgItemCostCodeSearchBinding(@NonNull TextView textView) {
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return textView;
  }

  @NonNull
  public static OrgItemCostCodeSearchBinding bind(@NonNull View rootView) {
    return new OrgItemCostCodeSearchBinding((TextView) rootView);
  }
}
