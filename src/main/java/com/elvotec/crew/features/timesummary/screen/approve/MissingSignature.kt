/*
 * An exception type for a missing signature, with no message or cause.
 */
package com.elvotec.crew.features.timesummary.screen.approve

class MissingSignature : IllegalStateException()
