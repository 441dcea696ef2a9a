/*
 * Binds an item layout whose ConstraintLayout root holds an icon-and-label title section and three
 * text views. Only bind is offered, so the caller must already have the inflated view; the method
 * resolves all four children before constructing the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailPanelBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final IconLabelBinding titleSection;

  public final TextView nameText;

  public final TextView valueText;

  public final TextView dateText;

  private DetailPanelBinding(ConstraintLayout rootView,
      IconLabelBinding titleSection, TextView nameText,
      TextView valueText, TextView dateText) {
    this.rootView = rootView;
    this.titleSection = titleSection;
    this.nameText = nameText;
    this.valueText = valueText;
    this.dateText = dateText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run title section, name, value, date; the nested IconLabelBinding is built as soon as
   * its view is found, so if that call throws, the remaining lookups never run.
   */
  public static DetailPanelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_section;
      View titleSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleSection == null) {
        break missingId;
      }
      IconLabelBinding binding_titleSection = IconLabelBinding.bind(titleSection);

      id = R.id.name_text;
      TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      return new DetailPanelBinding((ConstraintLayout) rootView, binding_titleSection, nameText,
          valueText, dateText);
    }
    // Reached only through a break; getResourceName turns the last attempted ID into its
    // package:type/entry name, so a missing title section gives a message ending in
    // id/title_section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
