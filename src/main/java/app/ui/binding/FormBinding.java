/*
 * Binds a LinearLayout root to a container, three text inputs with their layouts, save and cancel
 * buttons, a status text, a switch, a toolbar and four sub-sections. Each sub-section is wrapped
 * in its own SectionBinding. inflate builds the view and passes its root to bind. bind checks each
 * id in ascending order, wraps sections as soon as they are found, and throws naming the first
 * absent id. The six input ids are the same numbers EditFormBinding uses, bound here to
 * differently named fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * The four section fields all have type SectionBinding, and each is built by bind from its own
   * child view. Their order in the constructor call decides which child ends up behind which name.
   */
  @NonNull
  public final SectionBinding sectionOne;

  @NonNull
  public final SectionBinding sectionTwo;

  @NonNull
  public final SectionBinding sectionThree;

  @NonNull
  public final SectionBinding sectionFour;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SwitchMaterial enabledSwitch;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Many parameters share a type, such as four SectionBinding and three TextInputEditText. A
   * reordering in the call inside bind would compile but attach views to the wrong fields.
   */
  private FormBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout container, @NonNull final TextInputEditText emailInput,
      @NonNull final TextInputLayout emailLayout, @NonNull final TextInputEditText phoneInput,
      @NonNull final TextInputLayout phoneLayout, @NonNull final TextInputEditText nameInput,
      @NonNull final TextInputLayout nameLayout, @NonNull final MaterialButton saveButton,
      @NonNull final MaterialButton cancelButton, @NonNull final SectionBinding sectionOne,
      @NonNull final SectionBinding sectionTwo, @NonNull final SectionBinding sectionThree,
      @NonNull final SectionBinding sectionFour, @NonNull final TextView statusText,
      @NonNull final SwitchMaterial enabledSwitch, @NonNull final MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.statusText = statusText;
    this.enabledSwitch = enabledSwitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is given to inflate only so the inflater can derive layout params. Attaching is done by
   * addView when attachToParent is true, which requires a non-null parent. bind then runs on the
   * root either way.
   */
  @NonNull
  public static FormBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131558659, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull final View rootView) {
    // A missing child view leaves this block with its id set.
    int id;
    missingId: {
      // Lookups run in ascending id order, so saveButton is checked first. If saveButton and
      // toolbar are both absent, the message names saveButton's id, because the block is left at
      // the first failure.
      id = 2131361876;
      final MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = 2131361984;
      // A section is fetched as a plain View because only the nested binding needs its inner
      // structure.
      final View sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }
      // Built before any later lookup. An exception from the nested bind ends this bind early, and
      // later ids are then never checked.
      final SectionBinding sectionOneBinding = SectionBinding.bind(sectionOne);

      id = 2131362165;
      final LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362219;
      // The view is cast to TextInputEditText on assignment. A child of another class with this id
      // throws ClassCastException instead of the missing-view message.
      final TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131362220;
      final TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = 2131362598;
      final TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131362599;
      final TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = 2131362637;
      final TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131362638;
      final TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = 2131362726;
      final View sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }
      final SectionBinding sectionTwoBinding = SectionBinding.bind(sectionTwo);

      id = 2131362727;
      final View sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }
      final SectionBinding sectionThreeBinding = SectionBinding.bind(sectionThree);

      id = 2131362930;
      final MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362933;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363080;
      // sectionFour is found between statusText and enabledSwitch in id order, although it is
      // declared as the last section field.
      final View sectionFour = ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }
      final SectionBinding sectionFourBinding = SectionBinding.bind(sectionFour);

      id = 2131363088;
      final SwitchMaterial enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = 2131363110;
      // This toolbar id is shared with other bindings. The lookup is limited to this root's
      // children, so there is no clash.
      final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all lookups succeed. A root of another class throws
      // ClassCastException at this point.
      return new FormBinding((LinearLayout) rootView, container, emailInput, emailLayout, phoneInput,
          phoneLayout, nameInput, nameLayout, saveButton, cancelButton, sectionOneBinding,
          sectionTwoBinding, sectionThreeBinding, sectionFourBinding, statusText, enabledSwitch,
          toolbar);
    }
    // id still holds the lookup that failed. Its resource name goes into the message so the absent
    // view can be identified.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
