// Stand-in for androidx.datastore:datastore-rxjava3 (RxDataStore and its rxDataStore delegate), which is served only
// from Google's Maven repository, not from Maven Central. Called members only; the work is handed on to the real
// DataStore (androidx.datastore core and android) through kotlinx-coroutines-rx3.
package androidx.datastore.rxjava3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.rx3.asCoroutineDispatcher
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class RxDataStore<T : Any> internal constructor(private val delegate: DataStore<T>, private val scope: CoroutineScope) {

    /** The stored value, then each value written after it. */
    fun data(): Flowable<T> = delegate.data.asFlowable(scope.coroutineContext)

    /** Writes what [transform] makes of the current value, once it is stored. */
    fun updateDataAsync(transform: Function<T, Single<T>>): Single<T> =
        rxSingle(scope.coroutineContext.minusKey(Job)) { delegate.updateData { transform.apply(it).await() } }
}

/** One RxDataStore over the file [fileName] in the app's datastore folder, made on first use. */
fun <T : Any> rxDataStore(fileName: String, serializer: Serializer<T>): ReadOnlyProperty<Context, RxDataStore<T>> =
    object : ReadOnlyProperty<Context, RxDataStore<T>> {
        private var instance: RxDataStore<T>? = null

        override fun getValue(thisRef: Context, property: KProperty<*>): RxDataStore<T> = synchronized(this) {
            instance ?: CoroutineScope(Schedulers.io().asCoroutineDispatcher() + SupervisorJob()).let { scope ->
                val store = DataStoreFactory.create(serializer = serializer, scope = scope) {
                    thisRef.applicationContext.dataStoreFile(fileName)
                }
                RxDataStore(store, scope).also { instance = it }
            }
        }
    }
