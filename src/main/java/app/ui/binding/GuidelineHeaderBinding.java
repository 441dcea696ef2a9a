/*
 * Inflates or binds a header layout with a LinearLayout root holding a toolbar, an icon, a
 * Guideline named cd3, a button rightBottom and five text views. inflate builds the tree and hands
 * it to bind, which checks nine ids one after another and throws a NullPointerException naming the
 * first absent one. Only when all nine are found does it cast the root and pass every view to the
 * constructor, so each public field is set once and is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class GuidelineHeaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Guideline is a ConstraintLayout layout helper that draws nothing. It is still found by id
   * like the other views, and bind fails if it is absent.
   */
  @NonNull
  public final Guideline cd3;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton rightBottom;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView rightTop;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView sectionValue;

  @NonNull
  public final TextView statsTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private GuidelineHeaderBinding(@NonNull LinearLayout rootView, @NonNull Guideline cd3,
      @NonNull ImageView icon, @NonNull MaterialButton rightBottom, @NonNull TextView rightTitle,
      @NonNull TextView rightTop, @NonNull TextView sectionTitle, @NonNull TextView sectionValue,
      @NonNull TextView statsTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cd3 = cd3;
    this.icon = icon;
    this.rightBottom = rightBottom;
    this.rightTitle = rightTitle;
    this.rightTop = rightTop;
    this.sectionTitle = sectionTitle;
    this.sectionValue = sectionValue;
    this.statsTitle = statsTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attachment is left to the addView call. That call runs
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(2131558504, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelineHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in the order the fields are declared. For example, if both icon and
    // statsTitle are absent, id holds the icon's id when the block is left, so only icon is
    // reported.
    missingId: {
      id = 2131362928;
      Guideline cd3 = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cd3 == null) {
        break missingId;
      }

      id = 2131362929;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362977;
      MaterialButton rightBottom = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightBottom == null) {
        break missingId;
      }

      id = 2131363093;
      TextView rightTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = 2131363094;
      TextView rightTop = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightTop == null) {
        break missingId;
      }

      id = 2131363095;
      TextView sectionTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = 2131363097;
      TextView sectionValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sectionValue == null) {
        break missingId;
      }

      id = 2131363105;
      TextView statsTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statsTitle == null) {
        break missingId;
      }

      id = 2131363110;
      MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different root type throws ClassCastException
      // after all children were found.
      return new GuidelineHeaderBinding((LinearLayout) rootView, cd3, icon, rightBottom, rightTitle,
          rightTop, sectionTitle, sectionValue, statsTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
