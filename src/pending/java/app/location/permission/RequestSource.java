package app.location.permission;

import l6.v_2;

/**
 * Single-method source that ProviderOfThirdService passes into LocationSettingsCheck.
 */
public interface RequestSource {
    v_2 request();
}
