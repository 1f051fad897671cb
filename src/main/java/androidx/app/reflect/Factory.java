/*
 * Supplies a value on demand; SynchronizedLazy and LockingCache.getOrCompute call get to build the
 * value they keep.
 */
package androidx.app.reflect;

public interface Factory<R> {
  R get();
}
