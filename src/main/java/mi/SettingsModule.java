/*
 * Static helper that gets an ApiConfig from AppModule.INSTANCE for a Settings.Source and rejects a
 * null result with NullPointerException.
 */
package mi;

import Aa.Settings;

import app.config4.ApiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SettingsModule implements Factory {
    public static ApiConfig provideSettings(Settings.Source source) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiConfig(source));
    }
}
