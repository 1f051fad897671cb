/*
 * Value source whose get may compute on first call; SynchronizedLazy implements it with locking.
 */
package androidx.app.reflect;

public interface Lazy<T> {
  public T get();
}
