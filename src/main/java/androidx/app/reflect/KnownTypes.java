/*
 * Holds a class loader and several classes, each resolved only on first use through a
 * SynchronizedLazy wrapped around a TypeProvider of a given kind. The typed getters cast whatever
 * the lazy yields, and loadClass resolves names against the lazily obtained loader, which is how
 * TypeProvider fetches the classes these lazies hold.
 */
package androidx.app.reflect;

public final class KnownTypes {
  public static final SynchronizedLazy classLoader;

  public static final SynchronizedLazy typeOne;

  public static final SynchronizedLazy typeThree;

  public static final SynchronizedLazy typeFive;

  public static final SynchronizedLazy typeD;

  public static final SynchronizedLazy typeH;

  static {
    Marker.xorDecode(new byte[]{}, new byte[]{});
    // Kind 0 yields the loader that loadClass uses; the other fields map to kinds 11, 13, 1, 8 and
    // 10.
    classLoader = new SynchronizedLazy(new TypeProvider(0));
    typeOne = new SynchronizedLazy(new TypeProvider(11));
    new SynchronizedLazy(new TypeProvider(12));
    typeThree = new SynchronizedLazy(new TypeProvider(13));
    new SynchronizedLazy(new TypeProvider(14));
    typeFive = new SynchronizedLazy(new TypeProvider(1));
    new SynchronizedLazy(new TypeProvider(2));
    new SynchronizedLazy(new TypeProvider(3));
    new SynchronizedLazy(new TypeProvider(4));
    new SynchronizedLazy(new TypeProvider(5));
    new SynchronizedLazy(new TypeProvider(6));
    new SynchronizedLazy(new TypeProvider(7));
    typeD = new SynchronizedLazy(new TypeProvider(8));
    new SynchronizedLazy(new TypeProvider(9));
    typeH = new SynchronizedLazy(new TypeProvider(10));
  }

  public static final Class<?> getTypeOne() {
    return (Class<?>) typeOne.get();
  }

  public static final Class<?> getTypeThree() {
    return (Class<?>) typeThree.get();
  }

  public static final Class<?> getTypeFive() {
    return (Class<?>) typeFive.get();
  }

  public static final Class<?> getTypeD() {
    return (Class<?>) typeD.get();
  }

  public static final Class<?> loadClass(String name) {
    try {
      Marker.xorDecode(new byte[]{}, new byte[]{});

      // Reads the classLoader lazy, so the first loadClass call also triggers TypeProvider kind 0.
      Class loaded = ((ClassLoader) classLoader.get()).loadClass(name);
      Marker.xorDecode(new byte[]{}, new byte[]{});
      return loaded;
    } catch (Throwable thrown) {
      // Any failure, including the checked ClassNotFoundException, leaves unchanged and
      // undeclared; the throw keyword only satisfies the compiler, since rethrow never returns.
      throw rethrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // At the call site T is inferred as RuntimeException, so the compiler accepts the cast while
    // the JVM throws the original object unchanged.
    throw (T) thrown;
  }
}
