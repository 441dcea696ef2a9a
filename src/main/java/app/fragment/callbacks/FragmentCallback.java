/*
 * Callback interface for showing a message string and attaching a Fragment.
 */
package app.fragment.callbacks;

import androidx.fragment.app.Fragment;

public interface FragmentCallback {
    void showMessage(String message);
    void attachFragment(Fragment fragment);
}
