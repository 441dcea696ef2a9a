/*
 * Extends Throwable directly, so catch blocks written for Exception do not catch it.
 */
package app.work;

public final class ProcessingException extends Throwable {}
