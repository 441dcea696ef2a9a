/*
 * A single shared registered name, SELFIE, built from "selfie", 480 and 640; the private
 * constructor stops any other instance from being made.
 */
package app.camera;

import app.cache2.RegisteredName;

public final class SelfieProfile extends RegisteredName {
    public static final SelfieProfile SELFIE = new SelfieProfile();

    private SelfieProfile() {
        super("selfie", 480, 640);
    }
}
