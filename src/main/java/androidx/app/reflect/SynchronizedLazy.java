/*
 * Holds a value computed once by a Factory, with double-checked locking on the instance itself.
 * Marker.ZERO means "not computed", so a null result is cached like any other value, and the
 * volatile field lets the unlocked fast path see a fully set value.
 */
package androidx.app.reflect;

import java.io.Serializable;

@SuppressWarnings("unchecked")
public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
  public Factory<? extends T> initializer;
  public volatile Object value;
  public final Object lock;

  public SynchronizedLazy(Factory provider) {
    this.initializer = provider;
    this.value = Marker.ZERO;
    this.lock = this;
  }

  @Override
  public final T get() {
    Object current = this.value;
    if (current != Marker.ZERO) {
      return (T) current;
    }

    synchronized (this.lock) {
      current = this.value;
      // Recheck under the lock, since another thread may have finished computing while this one
      // waited.
      if (current == Marker.ZERO) {
        Factory<? extends T> factory = this.initializer;
        Checks.checkNotNull(factory);
        // If the factory throws, value stays ZERO and the initializer is kept, so the next get
        // retries.
        this.value = current = factory.get();
        // Cleared only after success, releasing the factory for garbage collection; the null check
        // above then never fires for a computed value.
        this.initializer = null;
      }

      return (T) current;
    }
  }

  @Override
  public final String toString() {
    // Does not force computation; an unset value prints a fixed message instead.
    return this.value != Marker.ZERO ? String.valueOf(this.get()) : "Lazy value not initialized yet.";
  }
}
