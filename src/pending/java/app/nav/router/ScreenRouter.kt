/*
 * Maps route strings to NavEntry objects through two registration paths and answers lookups in a
 * fixed precedence. register fills screenEntries, overlayEntries and the default or unkeyed
 * fallback slots, while registerOcclusion fills primaryEntries, secondaryEntries, occlusionEntries
 * and the occluding and global slots. For a default entry, its keys name the routes it does not
 * cover, so a default slot answers every other route. resolve and hasScreen read the NavEntry side
 * and resolveOcclusion reads the OcclusionEntry side, while clear empties only what
 * registerOcclusion stored.
 */
package app.nav.router

import app.nav.entry.NavEntry
import app.nav.entry.OcclusionEntry
import app.nav.entry.PrimaryEntry
import app.nav.entry.SecondaryEntry

internal class ScreenRouter : ImageLoader {

  private var primaryEntry: PrimaryEntry? = null
  private var secondaryEntry: SecondaryEntry? = null
  /**
   * Set by register for an unkeyed non-occlusion entry; while it is set, hasScreen accepts every
   * non-null route.
   */
  private var fallbackEntry: NavEntry? = null
  private var screenEntries: MutableMap<String, NavEntry> = mutableMapOf()
  private var primaryEntries: MutableMap<String, PrimaryEntry> = mutableMapOf()
  private var secondaryEntries: MutableMap<String, SecondaryEntry> = mutableMapOf()

  private var occludingEntry: NavEntry? = null
  private var globalOcclusion: OcclusionEntry? = null
  /**
   * Routes the global occlusion skips, taken from a default OcclusionEntry's keys; only addAll and
   * clear touch it, so exclusions build up across calls.
   */
  private val occludedScreens = mutableListOf<String>()
  private var occludingEntries: MutableMap<String, NavEntry> = mutableMapOf()

  // default occlusion entry, used for screens it does not list
  private var occlusionFallback: OcclusionEntry? = null
  private var occlusionEntries: MutableMap<String, OcclusionEntry> = mutableMapOf()
  private var fallbackOcclusion: OcclusionEntry? = null
  private var overlayEntries: MutableMap<String, OcclusionEntry> = mutableMapOf()

  /**
   * True when any source would claim the route; the order here only short-circuits, and resolve
   * decides which entry wins.
   */
  override fun hasScreen(route: String?): Boolean = when {
    route == null -> false
    route in primaryEntries -> true
    route in secondaryEntries -> true
    route in screenEntries -> true
    fallbackEntry != null -> true
    // A default primary entry claims every route absent from its keys, e.g. with keys [a] it
    // claims b but not a.
    primaryEntry != null && primaryEntry!!.getKeys().none { it == route } -> true
    secondaryEntry != null && secondaryEntry!!.getKeys().none { it == route } -> true
    occludingEntry != null && route !in occludingEntries -> true
    else -> false
  }

  /**
   * Precedence: registerOcclusion's keyed maps first, then the occluding entry, register's keyed
   * map, the unkeyed fallback, and finally the default primary and secondary entries.
   */
  override fun resolve(current: String?): NavEntry? = when {
    current == null -> null
    !hasScreen(current) -> null
    current in primaryEntries -> primaryEntries[current]

    current in secondaryEntries -> secondaryEntries[current]

    // Example: with "home" in screenEntries and an occludingEntry whose keys omit "home", this
    // returns occludingEntry rather than the screenEntries match.
    occludingEntry != null && current !in occludingEntries -> occludingEntry

    current in screenEntries -> screenEntries[current]

    fallbackEntry != null -> fallbackEntry

    primaryEntry != null && current !in primaryEntry!!.getKeys() -> {
      primaryEntry
    }

    secondaryEntry != null && current !in secondaryEntry!!.getKeys() -> {
      secondaryEntry
    }

    else -> null
  }

  override fun register(entry: NavEntry?) {
    if (entry == null) return
    if (entry.getKeys() != null) {
      if (entry.isDefault()) {
        // Matching is on the exact runtime class, so a subclass of these types falls through every
        // branch and is not stored.
        when (entry::class.java) {
          PrimaryEntry::class.java -> primaryEntry = entry as PrimaryEntry
          SecondaryEntry::class.java -> secondaryEntry = entry as SecondaryEntry
          OcclusionEntry::class.java -> occlusionFallback = entry as OcclusionEntry
        }
      } else {
        entry.getKeys()?.forEach { route ->
          when (entry::class.java) {
            // Primary and secondary entries share screenEntries, so a later entry for the same
            // route replaces the earlier one.
            PrimaryEntry::class.java,
            SecondaryEntry::class.java,
            -> screenEntries[route] = entry

            OcclusionEntry::class.java -> {
              overlayEntries[route] = entry as OcclusionEntry
            }
          }
        }
      }
    } else {
      // An entry with no keys becomes a catch-all slot and replaces any previous one.
      if (entry::class.java == OcclusionEntry::class.java) {
        fallbackOcclusion = entry as OcclusionEntry
      } else {
        fallbackEntry = entry
      }
    }
  }

  /**
   * Works by class and route only: it clears the default slot, or removes each route from its map,
   * whatever entry currently holds it, not just the one passed.
   */
  override fun unregister(entry: NavEntry?) {
    if (entry == null) return
    if (entry.getKeys() != null) {
      if (entry.isDefault()) {
        when (entry::class.java) {
          PrimaryEntry::class.java -> primaryEntry = null
          SecondaryEntry::class.java -> secondaryEntry = null
          OcclusionEntry::class.java -> occlusionFallback = null
        }
      } else {
        entry.getKeys()?.forEach { route ->
          when (entry::class.java) {
            PrimaryEntry::class.java,
            SecondaryEntry::class.java,
            -> screenEntries.remove(route)

            OcclusionEntry::class.java -> {
              overlayEntries.remove(route)
            }
          }
        }
      }
    } else {
      if (entry::class.java == OcclusionEntry::class.java) {
        fallbackOcclusion = null
      } else {
        fallbackEntry = null
      }
    }
  }

  /**
   * Precedence: the global occlusion unless the route is excluded, then keyed registerOcclusion
   * entries, the unkeyed fallback, the default entry, and last register's keyed overlays.
   */
  override fun resolveOcclusion(current: String?): OcclusionEntry? = when {
    current == null -> null
    globalOcclusion != null && current !in occludedScreens -> {
      globalOcclusion
    }

    current in occlusionEntries -> occlusionEntries[current]
    fallbackOcclusion != null -> fallbackOcclusion
    occlusionFallback != null && current !in occlusionFallback!!.getKeys() -> {
      occlusionFallback
    }

    // Reached only after every earlier case fails; with a default occlusion entry set, an overlay
    // for "a" is returned only if that entry's keys include "a".
    current in overlayEntries -> overlayEntries[current]
    else -> null
  }

  override fun registerOcclusion(entry: NavEntry?) {
    if (entry == null) return
    // A default entry takes the occluding or global slot, and its keys become the routes that slot
    // does not claim.
    if (entry.isDefault()) {
      if (entry::class.java == OcclusionEntry::class.java) {
        occludedScreens.addAll(entry.getKeys() as List<String>)
        globalOcclusion = entry as OcclusionEntry
      } else {
        // Keys are required here, and a null key list throws; each key marks a route the occluding
        // entry does not claim.
        entry.getKeys()!!.forEach { route -> occludingEntries[route] = entry }
        occludingEntry = entry
      }
    } else if (entry.getKeys() != null) {
      entry.getKeys()?.forEach { route ->
        when (entry::class.java) {
          PrimaryEntry::class.java -> primaryEntries[route] = entry as PrimaryEntry
          SecondaryEntry::class.java -> secondaryEntries[route] = entry as SecondaryEntry
          OcclusionEntry::class.java -> occlusionEntries[route] = entry as OcclusionEntry
        }
      }
    } else {
      // Unkeyed entries fill the slot without adding exclusions, so they apply to every route not
      // already excluded.
      if (entry::class.java == OcclusionEntry::class.java) {
        globalOcclusion = entry as OcclusionEntry
      } else {
        occludingEntry = entry
      }
    }
  }

  /**
   * Empties only the state from registerOcclusion; screenEntries, overlayEntries and the slots set
   * by register stay as they are.
   */
  override fun clear() {
    occludedScreens.clear()
    globalOcclusion = null
    occludingEntries.clear()
    occludingEntry = null
    occlusionEntries.clear()
    secondaryEntries.clear()
    primaryEntries.clear()
  }
}
