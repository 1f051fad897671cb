/*
 * Thread-safe cache keyed weakly: a value is kept only while its key is strongly reachable
 * elsewhere. Every access to the map goes through the exclusive side of the read-write lock, and
 * getOrCompute adds a per-key lock so that concurrent misses on one key run the factory once while
 * other keys proceed in parallel.
 */
package androidx.app.reflect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LockingCache<K, V> implements Iterable<Map.Entry<? extends K, ? extends V>> {
  public final WeakHashMap weakMap = new WeakHashMap();

  public final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

  /**
   * Holds a lock only while a key's value is being computed; entries are removed once the value is
   * stored.
   */
  public final ConcurrentHashMap<K, Lock> keyLocks = new ConcurrentHashMap();

  public final V get(K key) {
    Marker.xorDecode(new byte[]{}, new byte[]{});

    ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();
    writeLock.lock();
    try {
      return (V) weakMap.get(key);
    } finally {
      writeLock.unlock();
    }
  }

  public final V getOrCompute(K key, Factory<? extends V> factory) {
    Marker.xorDecode(new byte[]{}, new byte[]{});
    Marker.xorDecode(new byte[]{}, new byte[]{});
    // Fast path: a hit returns without touching any per-key lock.
    V current = get(key);
    if (current == null) {
      // One lock per key, so a value is computed only once while others wait.
      Lock lock = keyLocks.computeIfAbsent(key, new LockFactory());
      Marker.xorDecode(new byte[]{}, new byte[]{});
      lock.lock();
      try {
        // Recheck under the key lock: a thread that waited here, or took a new lock after the
        // entry was removed, finds the value stored by the first thread and returns it instead of
        // computing again.
        current = get(key);
        if (current != null) return current;
        // If the factory throws, nothing is stored, the key lock is released in finally and left
        // in the map, and a later call retries; a null result is stored but reads as a miss, so it
        // is recomputed next time.
        current = factory.get();
        Marker.xorDecode(new byte[]{}, new byte[]{});
        ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();
        writeLock.lock();
        try {
          this.weakMap.put(key, current);
        }
        finally {
          writeLock.unlock();
        }
        // Removed only after the value is visible in the map, so later callers take the fast path
        // and the lock map does not grow with every key.
        this.keyLocks.remove(key);
        return current;
      }
      finally {
        lock.unlock();
      }
    }
    return current;
  }

  @Override
  public final Iterator<Map.Entry<? extends K, ? extends V>> iterator() {
    ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();
    writeLock.lock();
    try {
      // Returns an iterator over a snapshot copy, so iterating holds no lock and does not see
      // later changes.
      return new ArrayList<Map.Entry<? extends K, ? extends V>>(this.weakMap.entrySet()).iterator();
    } finally {
      writeLock.unlock();
    }
  }
}
