/*
 * Checks the caching pieces. SynchronizedLazy runs its supplier once. LockingCache computes a key
 * once even when two threads race for it. ReflectionCache returns declared methods, interface
 * methods including inherited ones, and declared constructors, and hands back the same array on a
 * repeat call.
 */
package androidx.app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class CachingTest {
  /**
   * This two-level interface chain lets the test expect getMethods on Sub to include Base's
   * inherited method as well as Sub's own.
   */
  interface Base {
    void inherited();
  }

  interface Sub extends Base {
    void own();
  }

  /**
   * Sample has only a non-public constructor and a private method, so the expected values come
   * from the getDeclared lookups rather than public-only ones.
   */
  static class Sample {
    Sample(int unused) {
    }

    private void hidden() {
    }
  }

  @Test
  public void synchronizedLazyComputesOnce() {
    AtomicInteger calls = new AtomicInteger();
    SynchronizedLazy<String> lazy = new SynchronizedLazy<>(() -> "value" + calls.incrementAndGet());

    // toString does not force the value, so the supplier has not run yet here.
    assertEquals("Lazy value not initialized yet.", lazy.toString());
    assertEquals("value1", lazy.get());
    assertEquals("value1", lazy.get());
    assertEquals("value1", lazy.toString());
    assertEquals(1, calls.get());
  }

  @Test
  public void lockingCacheComputesOncePerKeyAcrossThreads() throws Exception {
    LockingCache<String, Object> cache = new LockingCache<>();
    AtomicInteger calls = new AtomicInteger();
    // The latch releases both threads together, so their getOrCompute calls overlap.
    CountDownLatch start = new CountDownLatch(1);
    Object[] results = new Object[2];
    Thread[] threads = new Thread[2];
    for (int i = 0; i < 2; i++) {
      int slot = i;
      threads[i] = new Thread(() -> {
        try {
          start.await();
          results[slot] = cache.getOrCompute("key", () -> {
            calls.incrementAndGet();
            try {
              // The sleep keeps the first computation running while the second thread arrives; a
              // second supplier call would then show up in calls.
              Thread.sleep(200);
            } catch (InterruptedException e) {
              throw new IllegalStateException(e);
            }
            return new Object();
          });
        } catch (InterruptedException e) {
          throw new IllegalStateException(e);
        }
      });
      threads[i].start();
    }
    start.countDown();
    for (Thread thread : threads) {
      thread.join();
    }

    // One supplier call and the same instance in both slots show that the second thread waited for
    // the first result and reused it.
    assertEquals(1, calls.get());
    assertSame(results[0], results[1]);
    assertSame(results[0], cache.get("key"));
    assertNull(cache.get("absent"));
    // Exactly one entry shows that the missed lookup of "absent" stored nothing.
    Iterator<Map.Entry<? extends String, ? extends Object>> entries = cache.iterator();
    Map.Entry<? extends String, ? extends Object> entry = entries.next();
    assertEquals("key", entry.getKey());
    assertSame(results[0], entry.getValue());
    assertEquals(false, entries.hasNext());
  }

  @Test
  public void reflectionCacheFindsMembersOnce() throws Exception {
    Method[] methods = ReflectionCache.getMethods(Sample.class);
    assertEquals(new HashSet<>(Arrays.asList(Sample.class.getDeclaredMethods())), new HashSet<>(Arrays.asList(methods)));
    // assertSame rather than equals, because the second call must return the cached array itself.
    assertSame(methods, ReflectionCache.getMethods(Sample.class));
    assertEquals(new HashSet<>(Arrays.asList(Sub.class.getMethod("own"), Base.class.getMethod("inherited"))),
        new HashSet<>(Arrays.asList(ReflectionCache.getMethods(Sub.class))));
    assertEquals(Arrays.asList(Sample.class.getDeclaredConstructor(int.class)),
        Arrays.asList(ReflectionCache.getConstructors(Sample.class)));
  }
}
