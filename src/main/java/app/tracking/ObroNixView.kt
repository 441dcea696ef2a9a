package app.tracking

/**
 * A container screen that gets no screen name of its own.
 */
interface ObroNixView
