/*
 * Injection entry points for the two work-form fragments, library and submissions, each taking the
 * fragment instance to inject.
 */
package app.di15;

import com.elvotec.crew.features.jalbefen.presentation.WorkFormSubmissionsFragment;
import com.elvotec.crew.features.jalbefen.presentation.WorkFormLibraryFragment;

public interface WorkFormsInjector {
  void injectLibraryFragment(WorkFormLibraryFragment wfLibraryFragment);
  void injectSubmissionsFragment(WorkFormSubmissionsFragment wfSubmissionsFragment);
}
