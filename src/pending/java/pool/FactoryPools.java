/*
 * Builds object pools that combine an ObjectPool, a factory and a resetter. acquire takes an
 * instance from the pool, or creates one through the factory when the pool returns null, and marks
 * Poolable instances as in use. release marks them not in use, resets them and hands them back to
 * the pool. Sized pools use a shared resetter that does nothing; list pools clear each list on
 * release and default to a size of 20.
 */
package pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import objectpool.BoundedPool;
import objectpool.ObjectPool;

public abstract class FactoryPools {
    private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    private static final class ResetPool<T> implements ObjectPool<T> {
        private final Factory<T> factory;
        private final ObjectPool<T> pool;
        private final Resetter<T> resetter;

        ResetPool(ObjectPool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T instance = (T) this.pool.acquire();
            // A null from the pool means none is spare, so a new instance is made. Every acquire
            // therefore yields an object, provided the factory returns one.
            if (instance == null) {
                instance = this.factory.create();
                // The class of the new instance is logged only when logging is enabled for the
                // "FactoryPools" tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setInUse(true);
            }
            return instance;
        }

        @Override
        public boolean release(T instance) {
            // The in-use flag is cleared before reset and return, so the state verifier sees the
            // object as free once it is back in the pool.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setInUse(false);
            }
            // Reset runs on every release, before the pool decides whether to keep the object. For
            // list pools this empties the list, so a later acquire never sees old entries.
            this.resetter.reset(instance);
            // Returns the inner pool's own answer about whether it kept the object.
            return this.pool.release(instance);
        }
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateVerifier getStateVerifier();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    private static <T> ObjectPool<T> withDefaultReset(ObjectPool<T> pool, Factory<T> factory) {
        return createResetPool(pool, factory, getNoOpResetter());
    }

    private static <T> ObjectPool<T> createResetPool(ObjectPool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new ResetPool(pool, factory, resetter);
    }

    private static <T> Resetter<T> getNoOpResetter() {
        // The cast holds for any T, because the shared resetter does nothing with its argument.
        return (Resetter<T>) NO_OP_RESETTER;
    }

    public static <T> ObjectPool<T> createSizedPool(int maxSize, Factory<T> factory) {
        return withDefaultReset(new BoundedPool(maxSize), factory);
    }

    public static ObjectPool<List<Object>> createDefaultPool() {
        return createListPool(20);
    }

    public static ObjectPool<List<Object>> createListPool(int size) {
        // A bounded pool of empty ArrayLists, each cleared on release. For example, a list
        // released holding three items comes back empty.
        return createResetPool(new BoundedPool(size), new Factory<List<Object>>() {
            public List<Object> create() {
                return new ArrayList<>();
            }
        }, new Resetter<List<Object>>() {
            public void reset(List<Object> object) {
                object.clear();
            }
        });
    }
}
