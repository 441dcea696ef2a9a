/*
 * Wraps a ClockTracker in a private property and exposes no members.
 */
package app.process

import app.metadata.ClockTracker

class UserMetadataHolder(private val userMetadata: ClockTracker)
