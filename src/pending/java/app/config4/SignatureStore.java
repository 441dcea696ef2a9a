package app.config4;

import Nj.g_2;

/**
 * Only declares operations; what save and clear persist is left to implementers.
 */
public interface SignatureStore {
    g_2 getSignature();

    void save();

    void clear();
}
