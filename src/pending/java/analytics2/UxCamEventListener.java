/*
 * Map callback that passes each GoogleMap it receives to the static method e of a_3, with null as
 * the first argument.
 */
package analytics2;

import m6.e_2;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class UxCamEventListener implements OnMapReadyCallback {

    // The argument is accepted but not kept.
    public UxCamEventListener(e_2 source) {
    }

    @Override
    public final void a(com.google.android.gms.maps.GoogleMap value) {
        com.uxcam.a_2.a_3.e(null, value);
    }
}
