package app.di15;

import com.elvotec.crew.features.jalbefen.presentation.WorkFormSubmissionsFragment;
import com.elvotec.crew.features.jalbefen.presentation.JalbeFenLibraryFragment;

/**
 * Members-injection entry points for the two work form fragments.
 */
public interface JalbeFenInjector {
  void injectLibraryFragment(JalbeFenLibraryFragment wfLibraryFragment);
  void injectSubmissionsFragment(WorkFormSubmissionsFragment wfSubmissionsFragment);
}
