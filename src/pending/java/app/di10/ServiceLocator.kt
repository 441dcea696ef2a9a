/*
 * Lazily builds and caches one instance of each shared dependency, reached through a process-wide
 * ServiceLocator from getInstance or getShared. Each getter returns its cached field, or else
 * creates the object, stores it and returns it, so later calls get the same object. The repository
 * is assembled from the local store, remote client and disk cache getters, and the analytics
 * object from getClock, so they share those cached instances.
 */
package app.di10

import kotlinx.coroutines.Dispatchers
import app.repository.Repository
import app.repository.RepositoryImpl
import app.store.InMemoryLocalStore
import app.store.LocalStore
import app.dispatch.DiskCache
import app.dispatch.InMemoryDiskCache
import app.dispatch.IoDispatcherHolder
import app.dispatch.RemoteClient
import app.gesture2.GestureSync
import app.gesture2.GestureSyncer
import app.ui.listeners.ListenerRegistry
import app.ui.listeners.ScreenActionList
import app.ui.listeners.ScreenActions
import app.ui.listeners.ViewListenerRegistry
import occlusion.OcclusionChecker
import occlusion.ViewFilter

class ServiceLocator {
  private var localStore: LocalStore? = null
  private var remoteClient: RemoteClient? = null
  private var repository: Repository? = null
  private var diskCache: DiskCache? = null
  private var timeSource: ListenerRegistry? = null
  private var logger: ViewFilter? = null
  private var clock: ScreenActions? = null
  private var analytics: GestureSyncer? = null

  private fun getRemoteClient(): RemoteClient {
    val value =
      remoteClient ?: run {
        IoDispatcherHolder(Dispatchers.IO)
      }
    remoteClient = value
    return value
  }

  private fun getLocalStore(): LocalStore {
    val value =
      localStore ?: run {
        InMemoryLocalStore()
      }
    localStore = value
    return value
  }

  private fun getDiskCache(): DiskCache {
    val value =
      diskCache ?: run {
        InMemoryDiskCache()
      }
    diskCache = value
    return value
  }

  /** Repository */
  fun getRepository(): Repository {
    val value =
      repository ?: run {
        // Its three dependencies come from the caching getters, so they are created here on first
        // use.
        RepositoryImpl(
          getLocalStore(),
          getRemoteClient(),
          getDiskCache()
        )
      }
    repository = value
    return value
  }

  private fun getClock(): ScreenActions {
    val value =
      clock ?: run {
        ScreenActionList()
      }
    clock = value
    return value
  }

  fun getAnalytics(): GestureSyncer {
    val value =
      analytics ?: run {
        // Wraps the ScreenActionList cached in clock.
        GestureSync(getClock())
      }
    analytics = value
    return value
  }

  /** Listener registry */
  fun getTimeSource(): ListenerRegistry {
    val value =
      timeSource ?: run {
        ViewListenerRegistry()
      }
    timeSource = value
    return value
  }

  fun getLogger(): ViewFilter {
    val value =
      logger ?: run {
        OcclusionChecker()
      }
    logger = value
    return value
  }

  companion object {

    private var instance: ServiceLocator? = null

    /**
     * Creates the shared locator on the first call; the companion field then keeps it for the life
     * of the process.
     */
    fun getInstance(): ServiceLocator {
      return instance ?: ServiceLocator().also { instance = it }
    }

    /**
     * JvmStatic lets Java callers reach the shared locator without going through Companion.
     */
    @JvmStatic
    fun getShared(): ServiceLocator = getInstance()

  }
}
