/*
 * A LocationCallbacks implementation that declares no members of its own.
 */
package internal.marker;

import locationapi.LocationCallbacks;

public final class EmptyCallbacks implements LocationCallbacks {
}
