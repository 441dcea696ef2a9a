/*
 * Marker type whose nested implementation has a private constructor, so INSTANCE is its only
 * value.
 */
package app.model;

public interface Sentinel {
    public static final class SentinelImpl implements Sentinel {
        public static final SentinelImpl INSTANCE = new SentinelImpl();

        private SentinelImpl() {
        }
    }
}
