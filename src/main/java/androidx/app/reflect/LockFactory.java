/*
 * Creates a fresh ReentrantLock for any key; LockingCache hands it to computeIfAbsent so each
 * uncached key gets its own lock.
 */
package androidx.app.reflect;

import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;

public final class LockFactory implements Function {
  @Override
  public final Object apply(Object key) {
    Marker.xorDecode(new byte[]{}, new byte[]{});
    Marker.xorDecode(new byte[]{}, new byte[]{});

    return new ReentrantLock();
  }
}
