/*
 * Offers a factory that builds an AppCacheStore for the given application as a CacheStore.
 */
package app.di4

import android.app.Application
import cachestore.AppCacheStore
import cachestore.CacheStore

interface AppCacheProvider {
    companion object Factory {
        fun createCacheStore(app: Application): CacheStore = AppCacheStore(app)
    }
}
