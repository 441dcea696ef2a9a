/*
 * Immutable value pairing a double amount with an enabled flag; both are set once in the
 * constructor and only read afterwards.
 */
package app.geofence;

public final class Measurement {

    private final double amount;

    private final boolean isEnabled;

    public Measurement(double amount, boolean isEnabled) {
        this.amount = amount;
        this.isEnabled = isEnabled;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }
}
