/*
 * Sets a WorkFormSubmissionsFragment's navigator field to the given WorkFormsView, overwriting any
 * value already there.
 */
package app.workform.submissions;

import com.elvotec.crew.features.jalbefen.presentation.WorkFormSubmissionsFragment;

public abstract class SubmissionsFragmentInjector {
  public static void injectPresenter(WorkFormSubmissionsFragment f, WorkFormsView factory) {
    f.navigator = factory;
  }
}
