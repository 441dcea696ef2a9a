/*
 * A contract for a named component that exposes a configuration and an initialization step.
 */
package app.plugin;

import config.PluginConfig;

public interface Plugin {
    PluginConfig getConfig();

    String getName();

    void initialize();
}
