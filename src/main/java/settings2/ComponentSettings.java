/*
 * Holds a named component's visibility, enabled state, hidden and loaded flags, tags and config,
 * and is built through the nested Builder. The Builder sets fixed defaults, then takes visibility,
 * state and hidden from the TrackingRegistry snapshot when one is present. setVisible can override
 * visibility after that, and build copies the builder's current values into a new instance.
 */
package settings2;

import app.fragment.tracking.SettingsSnapshot;
import app.fragment.tracking.TrackingRegistry;

import config.ComponentConfig;

import java.util.ArrayList;
import java.util.List;

public final class ComponentSettings {
    public final ComponentConfig config;
    public String name;
    public EnabledState state;
    public boolean visible;
    /**
     * Both initializers are overwritten in the constructor by the builder's values.
     */
    public boolean hidden = true;
    /**
     * Nothing in this class assigns enabled after this, so it stays true; the three-way enabled
     * value is held in state.
     */
    public boolean enabled = true;
    public boolean loaded = false;
    public final List tags;

    public enum EnabledState {
        ENABLED,
        DISABLED_BUT_NOT_STARTED,
        DISABLED
    }

    public ComponentSettings(Builder builder) {
        boolean visible;
        EnabledState state;
        boolean hidden;
        boolean loaded;
        List tags;
        ComponentConfig config;
        this.name = builder.name;
        visible = builder.visible;
        this.visible = visible;
        state = builder.state;
        this.state = state;
        hidden = builder.hidden;
        this.hidden = hidden;
        loaded = builder.loaded;
        this.loaded = loaded;
        tags = builder.tags;
        // The list is assigned, not copied, so every instance built from one builder shares its
        // tags list.
        this.tags = tags;
        config = builder.config;
        this.config = config;
    }

    /**
     * These static accessors throw NullPointerException when given a null argument.
     */
    public static boolean isVisible(ComponentSettings componentSettings) {
        return componentSettings.visible;
    }

    public static EnabledState getState(ComponentSettings componentSettings) {
        return componentSettings.state;
    }

    public static boolean isHidden(ComponentSettings componentSettings) {
        return componentSettings.hidden;
    }

    public ComponentConfig getConfig() {
        return this.config;
    }

    public static class Builder {
        private ComponentConfig config;
        private boolean hidden;
        private boolean loaded;
        private final String name;
        private EnabledState state;
        private List tags;
        private boolean visible;

        public Builder(String name) {
            this.visible = true;
            this.state = EnabledState.ENABLED;
            this.hidden = true;
            this.loaded = false;
            this.tags = new ArrayList();
            this.config = null;
            this.name = name;
            // Start from the stored settings when there are any.
            SettingsSnapshot snapshot = TrackingRegistry.getInstance().getSnapshot();
            // Only visible, state and hidden come from the snapshot, while loaded, tags and config
            // keep their defaults. For example, a stored entry with state DISABLED and hidden
            // false gives a builder with those two values and loaded still false.
            if (snapshot.isPresent()) {
                ComponentSettings componentSettings = snapshot.get();
                this.visible = ComponentSettings.isVisible(componentSettings);
                this.state = ComponentSettings.getState(componentSettings);
                this.hidden = ComponentSettings.isHidden(componentSettings);
            }
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static boolean isVisible(Builder builder) {
            return builder.visible;
        }

        public static EnabledState getState(Builder builder) {
            return builder.state;
        }

        public static boolean isHidden(Builder builder) {
            return builder.hidden;
        }

        public static List getTags(Builder builder) {
            return builder.tags;
        }

        public static boolean isLoaded(Builder builder) {
            return builder.loaded;
        }

        public static ComponentConfig getConfig(Builder builder) {
            return builder.config;
        }

        public ComponentSettings build() {
            return new ComponentSettings(this);
        }

        /**
         * This is the only setter, so state and hidden come from the defaults or the snapshot, and
         * config stays null.
         */
        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }
    }
}
