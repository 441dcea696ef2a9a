/*
 * Binds the buttons_panel layout's root ConstraintLayout to typed references for a date-picker
 * header, an action button, a daily-breakdown footer and a toolbar. inflate builds the view tree
 * and passes its root to bind, which looks each child up in a fixed order and either returns a
 * fully populated binding whose fields never change or throws. The two nested sections are wrapped
 * in their own binding classes, so callers reach their children through headerSection and
 * footerSection.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.elvotec.crew.databinding.TimeoffsItemDailyBreakdownFieldBinding;

public final class ButtonsPanelBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final DatePickerBinding headerSection;

  public final MaterialButton actionButton;

  public final TimeoffsItemDailyBreakdownFieldBinding footerSection;

  public final MaterialToolbar toolbar;

  private ButtonsPanelBinding(ConstraintLayout rootView,
      DatePickerBinding headerSection, MaterialButton actionButton,
      TimeoffsItemDailyBreakdownFieldBinding footerSection, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.actionButton = actionButton;
    this.footerSection = footerSection;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ButtonsPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only supplies layout parameters; attaching is done
    // by hand on the next line, and with attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.buttons_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonsPanelBinding bind(View rootView) {
    int id;
    // id holds the last ID tried, so any break out of this block makes the exception name the
    // first required view that was absent; the labeled block keeps a single throw instead of one
    // after each lookup.
    missingId: {
      id = R.id.header_section;
      View headerSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      DatePickerBinding binding_headerSection = DatePickerBinding.bind(headerSection);

      id = R.id.panel_action_button;
      MaterialButton actionButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.footer_section;
      View footerSection;
      footerSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      TimeoffsItemDailyBreakdownFieldBinding binding_footerSection = TimeoffsItemDailyBreakdownFieldBinding
          .bind(footerSection);

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ButtonsPanelBinding((ConstraintLayout) rootView, binding_headerSection,
          actionButton, binding_footerSection, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
