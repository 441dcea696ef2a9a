package app.config4;

import kotlinx.coroutines.flow.Flow;

/**
 * Only declares operations; what save and clear persist is left to implementers.
 */
public interface SignatureStore {
    Flow getSignature();

    void save();

    void clear();
}
