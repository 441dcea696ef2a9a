package mi;

import Aa.Settings;

import app.config4.ApiConfig;

import ui.e_2;
import ui.i_2;

public abstract class SettingsModule implements e_2 {
    /**
     * The class is abstract, so only this static method is ever called.
     */
    public static ApiConfig provideSettings(Settings.Source source) {
        return (ApiConfig) i_2.d(AppModule.INSTANCE.provideApiConfig(source));
    }
}
