/*
 * Single-method boolean switch; implementations decide whether the feature is enabled.
 */
package core.di;

public interface FeatureToggle {
    boolean isEnabled();
}
