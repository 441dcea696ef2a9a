package analytics2;

import m6.e_2;
import m6.g_2;

public final class UxCamEventListener implements g_2 {

    // The argument is accepted but not kept.
    public UxCamEventListener(e_2 source) {
    }

    /**
     * Every value is forwarded with null as the first argument.
     */
    @Override
    public final void a(m6.c_2 value) {
        com.uxcam.a_2.a_3.e(null, value);
    }
}
