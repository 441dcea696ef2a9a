/*
 * Abstract yes-or-no check; each subclass decides what isSatisfied returns.
 */
package app.cache2;

public abstract class Condition {
    public abstract boolean isSatisfied();
}
