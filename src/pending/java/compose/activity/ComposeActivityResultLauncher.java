/*
 * Forwards launch requests and their options to the stored CheckListState. The c call throws,
 * because, as its message says, registration is handled elsewhere.
 */
package compose.activity;

import z0.G1_2;

public final class ComposeActivityResultLauncher extends f.c_2 {
    public static final int stability = 8;
    private final G1_2 callbackState;
    private final CheckListState contract;

    public ComposeActivityResultLauncher(CheckListState contract, G1_2 callbackState) {
        this.contract = contract;
        this.callbackState = callbackState;
    }

    @Override
    public void b(Object input, androidx.core.app.c_2 options) {
        this.contract.launch(input, options);
    }

    @Override
    public void c() {
        // Throws on every call, so nothing should call this to unregister the launcher by hand.
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
