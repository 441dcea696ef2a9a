/*
 * Shows and hides a map fragment inside a parent fragment and runs caller code on the map only
 * once it can be used. setVisible adds or reshows the child fragment, starting the async map load
 * on first show, and otherwise hides it with its lifecycle capped. withMap runs a block at once
 * when the map is visible, loaded and the parent is started, or else stores it as the single
 * pending block. That block is retried when the map finishes loading, when the parent starts and
 * when the map is shown.
 */
package app.convert

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import timber.log.Timber as Logger2

class MapWrapper(private val parent: Fragment, private val mapFragmentFactory: () -> Fragment = { SupportMapFragment.newInstance() }) {
  private val logger get() = Logger2.tag("MapWrapper")
  private var map: GoogleMap? = null
  private var pendingBlock: ((GoogleMap) -> Unit)? = null
  private var mapFragment: SupportMapFragment? = null
  private var visible = false

  init {
    parent.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onStart(owner: LifecycleOwner) {
        // Only retries once the map has loaded; withMap rechecks visibility and may keep the block
        // pending.
        if (map != null) {
          (pendingBlock ?: return)?.also { withMap(it) }
        }
      }
    })
  }

  fun clear() {
    pendingBlock = null
    map?.clear()
  }

  fun getMap(): GoogleMap? = map

  fun setVisible(show: Boolean) {
    // Repeated calls with the same value are skipped only once the map fragment exists.
    if (show == visible && mapFragment != null) return
    visible = show
    if (show) {
      logger.d("Showing map fragment")
      var f: Fragment? = parent.childFragmentManager.findFragmentById(R.id.mapView) as? SupportMapFragment
      parent.childFragmentManager.beginTransaction().also {
        if (f != null) {
          it.show(f)
          it.setMaxLifecycle(f, Lifecycle.State.RESUMED)
        } else {
          // The factory must return a SupportMapFragment, because the result is cast to one just
          // below.
          f = mapFragmentFactory().apply { it.replace(R.id.mapView, this) }
        }
      }.commitAllowingStateLoss()
      (checkNotNull(f) as SupportMapFragment).also {
        // getMapAsync is registered once per wrapper, since mapFragment is never reset.
        if (mapFragment == null) {
          mapFragment = it
          mapFragment!!.getMapAsync(MapReadyCallback())
          logger.d("Map fragment just created")
        }
      }
      // A block postponed while the map was hidden runs now that it is shown.
      if (map != null) pendingBlock?.let { withMap(it) }
    } else {
      logger.d("Hiding map, had anything pending? ${pendingBlock != null}")
      // A block queued before hiding is dropped, so it will not run after a later show.
      pendingBlock = null
      (parent.childFragmentManager.findFragmentById(R.id.mapView) as? SupportMapFragment)?.also { fragment ->
        parent.childFragmentManager.beginTransaction().also {
          it.hide(fragment)
          it.setMaxLifecycle(fragment, Lifecycle.State.CREATED)
        }.commitAllowingStateLoss()
      }
    }
  }

  fun withMap(block: (GoogleMap) -> Unit) {
    logger.d("withMap isVisible=$visible")
    // Only one block is held; a newer call replaces any earlier pending one.
    pendingBlock = null
    if (!visible) {
      logger.d("Postponing block until map is visible")
      pendingBlock = block
    } else if (map == null) {
      logger.d("Map not available, block is pending")
      pendingBlock = block
    } else if (!parent.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
      // Block execution until ready
      logger.d("Fragment not started, block is pending")
      pendingBlock = block
    } else {
      logger.d("Map available immediately, executing block")
      block(map!!)
    }
  }

  private inner class MapReadyCallback : OnMapReadyCallback {
    private fun onLoaded(loaded: GoogleMap) {
      logger.d("Map Loaded")
      // The map is exposed only after loading completes, not in onMapReady, so blocks wait until
      // then.
      map = loaded
      (pendingBlock ?: return)?.also { withMap(it) }
    }

    override fun onMapReady(map: GoogleMap) {
      logger.d("Map ready")
      // Custom style is skipped for map type 2
      if (map.mapType != 2)
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(parent.requireActivity(), R.raw.map_style))
      map.setOnMapLoadedCallback { onLoaded(map) }
    }

  }
}
